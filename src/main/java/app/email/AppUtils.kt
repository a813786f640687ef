package app.email

import android.content.Context
import android.content.SharedPreferences
import android.os.CancellationSignal
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import state.ApiState
import app.common.CommonUtils
import app.common.DataUtil
import app.coroutine.states.ContentLoadContinuation
import app.crash.CrashReporter
import app.db.DatabaseExecutor
import app.db.RoomStatement
import app.deal2.DealDelivery
import app.deal2.DealGroupPrice
import app.deal2.DealItem
import app.deal2.DealLocation
import app.deal2.DealPrice
import app.deal2.RemoteDealItem
import app.deal2.WhatPeopleSay
import app.io.SourceChecks
import app.marigold.inapp.SdkController
import rpc.model.RemoteJsonRpc
import app.network.RemoteJsonRpcResponse
import app.network.ServiceHolder
import app.profile.model.RemoteUserProfile
import app.profile.model.RemoteUserProfileData
import app.profile.model.UserProfile
import app.search.DealSearch
import app.data.dao.DatabaseTask
import app.data.dao.MessageStore
import subscriptions.model.RemoteSubscriptionTokenRequest
import subscriptions.model.RemoteSubscriptionTokenResponse
import app.ui.ViewUpdate
import app.util2.AppUtils2
import app.util2.AppUtils3
import app.util2.PackedFields
import com.gogroopie.m.android.MyApp
import datastore.DataTransform
import io.ktor.util.StringValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.io.InternalIoApi
import kotlinx.io.Sink
import kotlinx.io.Source
import kotlinx.io.readByteArray
import kotlinx.io.readString
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import java.util.Locale
import kotlin.math.min
import kotlin.properties.ReadOnlyProperty
import kotlin.text.Charsets

/**
 * Callbacks for dragging a child view. Subclasses must decide capture, clamping, position changes,
 * release and state changes. The rest default to doing nothing or returning 0.
 */
abstract class AppUtils {
    open fun onViewCaptured(pointerId: Int, child: View?) {}

    abstract fun onViewPositionChanged(
        child: View,
        left: Int,
        top: Int
    )

    open fun onUpdate(update: ViewUpdate?) {}
    abstract fun onViewReleased(child: View, xVelocity: Float, yVelocity: Float)
    open fun onReset() {}
    abstract fun onDragStateChanged(state: Int)

    abstract fun tryCaptureView(
        pointerId: Int,
        child: View
    ): Boolean

    open fun getViewHorizontalDragRange(child: View): Int {
        return 0
    }

    open fun getViewVerticalDragRange(): Int {
        return 0
    }

    abstract fun clampViewPositionHorizontal(
        left: Int,
        child: View?
    ): Int

    abstract fun clampViewPositionVertical(
        top: Int,
        child: View?
    ): Int

    companion object {

        /**
         * Does nothing when MyApp.context is null.
         */
        private fun clearUserToken() {
            val prefs: SharedPreferences?
            var applicationContext: Context? = null

            val context = MyApp.context
            if (context != null) {
                applicationContext = context.applicationContext
            }
            if (applicationContext != null) {
                prefs = applicationContext.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
            } else {
                prefs = null
            }
            val editor = prefs?.edit()
            editor?.remove("userToken")?.apply()
        }

        suspend fun loadRemoteProfile2(userId: String?): ApiState {
            try {
                if (userId.isNullOrEmpty()) {
                    return ApiState("Unable to load user profile. Please try again later")
                }
                val path = "feeds/users/u_$userId.js"
                val response = ServiceHolder.api.getFeed(path)
                var parsed: RemoteUserProfile? = null
                // An empty response throws here; the catch then clears the stored token like every
                // other failure.
                if (response[0] == '{' || response[0] == '[') {
                    // Order matters: quoted "null" must become "" before bare null is replaced, or
                    // it would turn into four quotes. The first step turns a list holding one
                    // empty string into an empty list.
                    var cleaned = response.replace("[\"\"]", "[]")
                    cleaned = cleaned.replace("\"null\"", "\"\"")
                    cleaned = cleaned.replace("null", "\"\"")
                    parsed = ServiceHolder.json.decodeFromString(RemoteUserProfile.serializer().nullable, cleaned)
                }
                // A missing or empty member id is treated as a failed load and signs the user out
                // by clearing the token.
                if (parsed == null || parsed.profile.mid.isEmpty()) {
                    clearUserToken()
                    return ApiState("Unable to load user profile. Please try again later")
                }
                val memberId = parsed.profile.mid
                val profile = DataUtil.toUserProfile(parsed)
                if (profile.profile.mid.isEmpty()) {
                    clearUserToken()
                    return ApiState("Unable to load user profile. Please try again later")
                }
                // The same member id is stored under both keys.
                AppUtils3.putPreference("subscriptionId", memberId)
                AppUtils3.putPreference("memberId", memberId)
                return ApiState(data = profile)
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
                println("loadRemoteProfile($userId).error: $e")
                clearUserToken()
                return ApiState("Unable to load user profile. Please try again later", e = e)
            }
        }

        suspend fun loadRemoteSubscription2(email: String?, mid: String?): ApiState {
            try {
                val request = RemoteSubscriptionTokenRequest(email.orEmpty(), mid.orEmpty())
                val rpcRequest = AppUtils2.createRpcRequest(request, "subscription")
                val body = Json.encodeToString(RemoteJsonRpc.serializer(RemoteSubscriptionTokenRequest.serializer()), rpcRequest)
                val rs = ServiceHolder.api.postRpc(body)
                var resp: RemoteJsonRpcResponse<RemoteSubscriptionTokenResponse>? = null
                if (rs[0] == '{' || rs[0] == '[') {
                    var cleaned = rs.replace("[\"\"]", "[]")
                    cleaned = cleaned.replace("\"null\"", "\"\"")
                    cleaned = cleaned.replace("null", "\"\"")
                    resp = ServiceHolder.json.decodeFromString(
                        RemoteJsonRpcResponse.serializer(RemoteSubscriptionTokenResponse.serializer()).nullable,
                        cleaned
                    )
                }
                if (resp == null) {
                    return ApiState("Unable to load subscription preferences")
                }
                // A missing result or token passes this check. Only a non-null empty token is
                // rejected here.
                val token = resp.result?.token
                if (token != null && token.isEmpty()) {
                    return ApiState("Unable to load subscription preferences")
                }
                // An RPC error takes precedence over a token that was returned.
                return if (resp.error?.hasErrorCode() == true)
                    ApiState(resp.error.message)
                else {
                    DataUtil.loadSubscription(token)
                }
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
                println("loadRemoteSubscription(email = $email, mid = $mid).error: $e")
                return ApiState("Unable to load subscription preferences", e = e)
            }
        }

        /**
         * Times are in epoch seconds. A deal counts as expired once its end time is reached, not
         * only after it.
         */
        fun buildDeal(item: RemoteDealItem): DealItem {
            val now = (System.currentTimeMillis() / 1000).toInt()
            val dealKey = PackedFields.stringAt(0, item.ids)
            // Each part must parse as an Int, and at least two are needed for the location below.
            // Otherwise this throws.
            val group = item.coordinates.split(",")

            val levels: MutableList<Int> = ArrayList()
            for (part in group) {
                levels.add(part.toInt())
            }
            val flags = item.flags
            var following = PackedFields.intAt(0, flags) == 1
            var purchased = PackedFields.intAt(1, flags) == 1
            val times = item.times
            val parentEnd = PackedFields.intAt(0, times)
            val remaining = parentEnd - now
            val expired = remaining <= 0
            val counts = item.counts
            val soldCount = PackedFields.stringAt(0, counts).toInt()
            val hasFreeDelivery = item.keywords.any { it.contains("freedelivery") }
            val finePrint = item.finePrint

            val prices: MutableList<DealPrice> = ArrayList()
            for (rawPrice in item.prices) {
                val price = PackedFields.doubleAt(rawPrice.codes, 1)
                val codes = rawPrice.codes
                val oldPrice = PackedFields.doubleAt(codes, 2)
                val rawText = rawPrice.label
                val optionName: String
                val isGrouped: Boolean
                val groupName: String
                // "Size|Large|Red" gives group "Size" and option "Large|Red". Only the first bar
                // splits.
                if (rawText.contains('|')) {
                    val parts = rawText.split('|')
                    groupName = parts[0].trim()
                    optionName = parts.subList(1, parts.size).joinToString("|").trim()
                    isGrouped = true
                } else {
                    optionName = rawText
                    groupName = ""
                    isGrouped = false
                }
                val priceId = PackedFields.intAt(0, codes)
                val isAvailable = PackedFields.intAt(3, codes) == 0
                val isUnlimited = price.equals(oldPrice)
                val remoteDeliveryPrice = rawPrice.deliveryPrice
                // An empty delivery price is treated as free (0.0).
                val deliveryPrice = if (remoteDeliveryPrice.length > 0) {
                    remoteDeliveryPrice.toDouble()
                } else {
                    0.0
                }
                val defaultDelivery = DealDelivery(deliveryPrice, false, true, "", "")
                // A fixed locale keeps the fine-print matching independent of the device language.
                val finePrintLower = finePrint.lowercase(Locale.UK)
                val formattedPrice = CommonUtils.formatPrice(deliveryPrice)
                val info: DealDelivery
                if (hasFreeDelivery) {
                    val freeDelivery = defaultDelivery.copy(
                        showNotice = !finePrintLower.contains("free delivery"),
                        label = "Free delivery"
                    )
                    if (deliveryPrice.compareTo(0.0) == 0) {
                        info = freeDelivery.copy(
                            showNotice = !finePrintLower.contains("free delivery"),
                            label = "Free delivery",
                            details = "<li>FREE delivery</li><li>Delivery to UK only</li>"
                        )
                    } else {
                        val freeUntil = AppUtils2.formatDate(parentEnd)
                        // Charging starts one day (86400 s) after the deal's end time.
                        val chargedFrom = AppUtils2.formatDate(parentEnd + 86400)
                        info = freeDelivery.copy(
                            showNotice = !finePrintLower.contains("free delivery"),
                            label = "Free delivery",
                            details = "<li>FREE delivery for UK if redeemed on or before $freeUntil</li>\n" +
                                    "<li>Redemptions from $chargedFrom onwards will incur a $formattedPrice" +
                                    " delivery charge </li>\n<li>Delivery to UK only</li>"
                        )
                    }
                } else if (deliveryPrice.compareTo(0.0) == 0) {
                    info = defaultDelivery.copy(
                        showNotice = !finePrintLower.contains("p&amp;p"),
                        label = "Additional postage fees may apply. Please check your fine print."
                    )
                } else {
                    info = defaultDelivery.copy(
                        showNotice = !finePrintLower.contains("p&amp;p"),
                        label = "$formattedPrice  delivery charge per voucher",
                        details = "<li>P&amp;P is $formattedPrice per voucher</li><li>Delivery to GGUK only</li>"
                    )
                }

                val title = "$price ${rawPrice.label}"
                val isSoldOut = PackedFields.intAt(3, codes) == 1

                prices.add(
                    DealPrice(
                        priceId, dealKey, rawText, title, groupName,
                        optionName, isGrouped, price, oldPrice - price, oldPrice,
                        isUnlimited, isAvailable, isSoldOut, info
                    )
                )
            }

            // Prices whose label has a "group|option" form are collected per group
            var priceGroups: List<DealGroupPrice> = emptyList()
            if (prices.firstOrNull { it.hasGroup } != null) {
                val groups = ArrayList<DealGroupPrice>()
                priceGroups = groups
                // Groups are built only when there are at least two prices and the first has a
                // group name. Otherwise the list stays empty even if some prices are grouped.
                if (prices.isNotEmpty() && prices.size >= 2 && prices[0].groupName.length != 0) {
                    for (dealPrice in prices) {
                        var priceGroup = groups.firstOrNull { it.name == dealPrice.groupName }
                        if (priceGroup == null) {
                            // priceGroups and groups are the same list, so the index is the number
                            // of groups created so far, starting at 0.
                            priceGroup = DealGroupPrice(priceGroups.lastIndex + 1, dealPrice.groupName)
                            groups.add(priceGroup)
                        }
                        priceGroup.prices.add(dealPrice)
                        // One price that is not sold out marks its group available. Nothing here
                        // sets it back.
                        if (!dealPrice.isSoldOut) {
                            priceGroup.hasAvailable = true
                            priceGroup.isSoldOut = false
                        }
                    }
                }
            }
            // With at least one price, purchased is forced true, so canFollow below is always
            // false for such deals.
            if (prices.isNotEmpty()) {
                following = false
                purchased = true
            }

            val maxQuantity = item.maxQuantity.toInt()
            val ids = item.ids
            val typeId = PackedFields.intAt(1, ids)
            val parentId = PackedFields.stringAt(1, ids)
            val variantId = PackedFields.stringAt(2, ids)
            val startTime = PackedFields.intAt(1, times)
            val redeemByTime = PackedFields.intAt(2, times)
            val isFollowing = PackedFields.intAt(0, flags) == 1
            val isPurchased = PackedFields.intAt(1, flags) == 1
            val isExpired = remaining <= 0
            val canFollow = following && !purchased && !expired
            val limitCount = PackedFields.stringAt(2, counts).toInt()
            val categories = PackedFields.split(item.categoryPath, ".")
            val region = item.region
            val city = item.city
            val searchKey = DealSearch.build(soldCount, region, city)
            // Both coordinates at zero means no location.
            val locations: List<DealLocation> = if (levels[0] == 0 && levels[1] == 0) {
                emptyList()
            } else {
                listOf(DealLocation(dealKey, "Location", levels[0], levels[1]))
            }
            val website = item.website
            val websiteUrl = website["w"] ?: ""
            val websiteTitle = if (website.isNotEmpty() && website["t"] != "www.") {
                website["t"]!!
            } else {
                ""
            }
            val isFeatured = item.featured.toInt() == 1
            val rating = item.rating.toDouble()
            val hasPriceGroups = priceGroups.isNotEmpty()
            val hasAvailablePrice = prices.any { it.isAvailable }
            val reviews = ArrayList<WhatPeopleSay>()
            for (review in item.whatPeopleSay) {
                reviews.add(WhatPeopleSay(review.author, review.text))
            }

            return DealItem(
                dealKey = dealKey,
                variantId = variantId,
                parentId = parentId,
                typeId = typeId,
                title = item.title,
                highlights = item.highlights,
                finePrint = finePrint,
                subtitle = item.subtitle,
                description = item.description,
                merchantPhone = item.merchantPhone,
                merchantAddress = item.merchantAddress,
                websiteTitle = websiteTitle,
                websiteUrl = websiteUrl,
                merchantName = item.merchantName,
                city = city,
                region = region,
                searchKey = searchKey,
                rating = rating,
                locations = locations,
                imageUrl = item.imageUrl,
                maxQuantity = maxQuantity,
                endTime = parentEnd,
                startTime = startTime,
                hasFreeDelivery = hasFreeDelivery,
                isFeatured = isFeatured,
                canFollow = canFollow,
                isFollowing = isFollowing,
                isExpired = isExpired,
                isPurchased = isPurchased,
                hasAvailablePrice = hasAvailablePrice,
                hasPriceGroups = hasPriceGroups,
                redeemByTime = redeemByTime,
                soldCount = soldCount,
                limitCount = limitCount,
                timestamp = now,
                categories = categories,
                keywords = item.keywords,
                images = item.images,
                prices = prices,
                priceGroups = priceGroups,
                reviews = reviews
            )
        }

        fun toRemoteProfileData(response: UserProfile): RemoteUserProfileData {
            val affiliateTag = AppUtils3.getString("affilaiteTag", "android.deals.example")
            val provider = AppUtils3.getString("provider", "")
            val data = response.data
            val lastName = data.lastName
            // Both settings are always sent as 0, and status is always 1.
            val settings = mapOf("2" to 0, "3" to 0)
            return RemoteUserProfileData(
                memberId = data.memberId,
                status = 1,
                settings = settings,
                phone = data.phone,
                affiliateTag = affiliateTag,
                email = data.email,
                provider = provider,
                firstName = data.firstName,
                lastName = lastName,
                postcode = data.postcode
            )
        }

        /**
         * Creates the shared controller on the first call and returns that same instance
         * afterwards.
         */
        fun getInstance(): SdkController {
            if (SdkController.instance == null) {
                SdkController.instance = SdkController()
            }
            return SdkController.instance!!
        }

        suspend fun getAllSessionEvents(store: MessageStore): List<*> {
            val sql = "SELECT * FROM session_events ORDER BY date ASC"
            // Events come back oldest first. The update runs only after the query has finished.
            val statement = RoomStatement.acquire(0, sql)
            val signal = CancellationSignal()
            val task = DatabaseTask(5, store, statement)
            val events = DatabaseExecutor.executeQuery(store.database, signal, task) as List<*>
            DatabaseExecutor.executeUpdate(store.database, ContentLoadContinuation(store, 3))
            return events
        }

        fun createDataStore(
            name: String,
            corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?
        ): ReadOnlyProperty<Context, DataStore<Preferences>> {
            // A SupervisorJob keeps one failed child from cancelling the store's scope. Each call
            // creates its own scope.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            return preferencesDataStore(
                name,
                corruptionHandler,
                { listOf() },
                scope
            )
        }

        fun readMetadata(buffer: MappedByteBuffer): DataTransform {
            // Seeking on the duplicate leaves the caller's buffer position untouched.
            val data = buffer.duplicate()
            data.order(ByteOrder.BIG_ENDIAN)
            // Header: skip 4 bytes, read the table count as unsigned 16 bits, then skip 6 more.
            // Each table record is 16 bytes: tag, 4 skipped, offset, 4 skipped.
            var position = data.position() + 4
            data.position(position)
            val tableCount = data.short.toInt() and 0xffff
            if (tableCount > 100) throw IOException("Cannot read metadata.")
            position = data.position() + 6
            data.position(position)
            var metaOffset: Long = -1
            var i = 0

            while (i < tableCount) {
                val tag = data.getInt()
                position = data.position() + 4
                data.position(position)
                val offset = (data.getInt().toLong() and 0xffffffffL)
                position = data.position() + 4
                data.position(position)
                // "meta" table
                if (1835365473 == tag) {
                    metaOffset = offset
                    break
                }
                i++
            }
            if (metaOffset != -1L) {
                // metaOffset is absolute. This moves by its distance from the current position, so
                // the seek lands on it whatever position the buffer started at.
                position = (metaOffset - data.position()).toInt()
                data.position(data.position() + position)
                position = data.position() + 12
                data.position(position)
                // Entries are 12 bytes each: id, offset relative to the meta table, and one
                // skipped int.
                val entryCount = (data.getInt().toLong() and 0xffffffffL)
                var j = 0
                while (j < entryCount) {
                    val id = data.getInt()
                    val entryOffset = (data.getInt().toLong() and 0xffffffffL)
                    data.getInt()
                    // "Emji" / "emji" entries hold the metadata list
                    if (1164798569 == id || 1701669481 == id) {
                        data.position((entryOffset + metaOffset).toInt())
                        val table = DataTransform()
                        // The list inside the entry is little-endian, unlike the big-endian table
                        // directory. The returned table keeps this duplicate, still in
                        // little-endian order, as bb.
                        data.order(ByteOrder.LITTLE_ENDIAN)
                        val rootOffset = data.getInt(data.position())
                        val bbPos = data.position() + rootOffset
                        table.bb = data
                        table.bbPos = bbPos
                        // The int at the root is a signed distance back to its vtable. For
                        // example, bbPos 200 holding 12 gives vtableStart 188.
                        table.vtableStart = bbPos - data.getInt(bbPos)
                        table.vtableSize = data.getShort(table.vtableStart).toInt()
                        return table
                    }
                    j++
                }
            }
            // Reached when there is no meta table or it has no matching entry.
            throw IOException("Cannot read metadata.")
        }

        fun walkToRootParent(inputConnection: InputConnection?, editorInfo: EditorInfo, view: View) {
            if (inputConnection != null) {
                if (editorInfo.hintText == null) {
                    var rootWalker: ViewParent? = view.parent
                    while (rootWalker is View) {
                        rootWalker = rootWalker.parent
                    }
                }
            }
        }

        fun getLogger2(name: String): Logger {
            return LoggerFactory.getLogger(name)
        }

        @OptIn(InternalIoApi::class)
        fun decodeString(decoder: CharsetDecoder, buffer: Source, charactersToDecode: Int): String {
            // The limit only sizes the builder. Both branches read the whole remaining source
            // regardless of charactersToDecode.
            val limitedCharactersToDecode = min(charactersToDecode.toLong(), buffer.buffer.size).toInt()
            val expectedDecodedSize = limitedCharactersToDecode

            val result = StringBuilder(expectedDecodedSize)
            if (decoder.charset() == Charsets.UTF_8) {
                result.append(buffer.readString())
            } else {
                SourceChecks.validate(buffer)
                val arrayBuffer = buffer.readByteArray()
                result.append(String(arrayBuffer, decoder.charset()))
            }

            return result.toString()
        }

        fun encodeInto(encoder: CharsetEncoder, buffer: Sink, input: CharSequence, start: Int, end: Int) {
            // An empty or reversed range writes nothing.
            if (start >= end) return
            val array = DataUtil.encodeToBytes(encoder, input, start, end)
            buffer.write(array, 0, array.size)

            var remaining = array.size
            check(remaining >= 0)
            // Each pass advances by the size of the array just written and continues until end is
            // reached.
            var index = start + remaining

            while (index < end) {
                val array = DataUtil.encodeToBytes(encoder, input, index, end)
                buffer.write(array, 0, array.size)

                remaining = array.size
                check(remaining >= 0)
                index += remaining
            }
        }

        fun writeLongBigEndian(int: Long, array: ByteArray, offset: Int) {
            // The high word goes first, so bytes end up most significant first across all eight.
            writeIntBigEndian(array, (int ushr 32).toInt(), offset)
            writeIntBigEndian(array, (int and 0xffffffff).toInt(), offset + 4)
        }

        fun writeIntBigEndian(array: ByteArray, int: Int, offset: Int) {
            array[offset] = (int ushr 24).toByte()
            array[offset + 1] = (int ushr 16).toByte()
            array[offset + 2] = (int ushr 8).toByte()
            array[offset + 3] = int.toByte()
        }

        fun readIntBigEndian(offset: Int, array: ByteArray): Int {
            // The top byte needs no mask; shifting by 24 drops its sign-extension bits.
            return (array[offset].toInt() shl 24) or
                    ((array[offset + 1].toInt() and 0xff) shl 16) or
                    ((array[offset + 2].toInt() and 0xff) shl 8) or
                    (array[offset + 3].toInt() and 0xff)
        }

        fun writeLongLittleEndian(int: Long, array: ByteArray, offset: Int) {
            // The low word goes first, giving least significant byte first across all eight.
            writeIntLittleEndian(array, (int and 0xffffffff).toInt(), offset)
            writeIntLittleEndian(array, (int ushr 32).toInt(), offset + 4)
        }

        fun writeIntLittleEndianAt(array: ByteArray, int: Int, offset: Int) {
            array[offset] = int.toByte()
            array[offset + 1] = (int ushr 8).toByte()
            array[offset + 2] = (int ushr 16).toByte()
            array[offset + 3] = (int ushr 24).toByte()
        }

        fun writeIntLittleEndian(array: ByteArray, int: Int, offset: Int) {
            array[offset] = int.toByte()
            array[offset + 1] = (int ushr 8).toByte()
            array[offset + 2] = (int ushr 16).toByte()
            array[offset + 3] = (int ushr 24).toByte()
        }

        fun readLongLittleEndian(offset: Int, array: ByteArray): Long {
            // toUInt keeps the low word from sign-extending into the high 32 bits.
            val low = readSignedIntLittleEndian(offset, array).toUInt().toLong()
            val high = readSignedIntLittleEndian(offset + 4, array).toUInt().toLong()
            return low or (high shl 32)
        }

        fun readSignedIntLittleEndian(offset: Int, array: ByteArray): Int {
            return (array[offset].toInt() and 0xff) or
                    ((array[offset + 1].toInt() and 0xff) shl 8) or
                    ((array[offset + 2].toInt() and 0xff) shl 16) or
                    (array[offset + 3].toInt() shl 24)
        }

        fun readIntLittleEndian(offset: Int, array: ByteArray): Int {
            return (array[offset].toInt() and 0xff) or
                    ((array[offset + 1].toInt() and 0xff) shl 8) or
                    ((array[offset + 2].toInt() and 0xff) shl 16) or
                    ((array[offset + 3].toInt() and 0xff) shl 24)
        }

        fun expectContextTag(next: ApiTag) {
            // Tag classes follow ASN.1 class bits: 64 application, 128 context-specific, 192
            // private, anything else universal.
            if (next.tagClass != 128) {
                val actual =
                    when (next.tagClass) {
                        64 -> "APPLICATION"
                        128 -> "CONTEXT"
                        192 -> "PRIVATE"
                        else -> "UNIVERSAL"
                    }
                // Always throws IllegalStateException when the class is not context-specific.
                kotlin.check(false) {
                    "Expected CONTEXT tag but found $actual"
                }
            }
        }

        fun describeTag(tagClass: Int, number: Int): String {
            return "${when (tagClass) {
                64 -> "[APPLICATION "
                128 -> "[CONTEXT "
                192 -> "[PRIVATE "
                else -> "[UNIVERSAL "
            }}$number]"
        }

        fun encodeCompact(v: String?): String? {
            try {
                if (v.isNullOrEmpty()) return null

                var w = ""
                v.uppercase().forEach { c ->
                    var diff = (c.code - 44)
                    if ((diff < 0) or (diff > 52)) return null
                    if (diff > 34) {
                        diff -= 44 - 10
                        w += "z"
                    }
                    w += diff.toString(36)
                }

                return w
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Spreads the low 16 bits into the even bit positions, leaving zeros between them. For
         * example, 0b111 (7) becomes 0b10101 (21). Higher input bits are dropped first.
         */
        fun expandBits(value: Int): Int {
            var x = value and 0xFFFF

            // Infix or/and share one precedence and apply left to right, so each line is (x or
            // shifted) and mask.
            x = x or (x shl 8) and 0xff00ff
            x = x or (x shl 4) and 0xf0f0f0f
            x = x or (x shl 2) and 0x33333333
            x = x or (x shl 1) and 0x55555555

            return x
        }

        fun forEachEntry(values: StringValues, body: (String, List<String>) -> Unit) {
            values.entries().forEach { entry ->
                body(entry.key, entry.value)
            }
        }
    }
}
