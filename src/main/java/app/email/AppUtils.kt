/*
 * Holds an abstract drag-callback contract and, in its companion, a set of helpers that other code
 * calls statically. The two suspend loaders fetch text from ServiceHolder.api, rewrite it into a
 * shape ServiceHolder.json accepts, and decode it. Each turns a failure into an ApiState carrying
 * a user-facing message, and the profile loader also clears the stored user token on most
 * failures. buildDeal maps one compact RemoteDealItem into a DealItem with its prices, groups,
 * delivery notes and location. The remaining helpers stand alone: a Room read, a DataStore
 * factory, a font metadata lookup, byte-order readers and writers, ASN.1 tag checks, a character
 * packer and a bit spreader.
 */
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
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.room.RoomSQLiteQuery
import app.common.encodeToBytes
import app.util2.formatDate
import kotlinx.coroutines.withContext
import app.crash.CrashReporter
import app.deal2.DealCoordinate
import app.deal2.DealDelivery
import app.deal2.DealGroupPrice
import app.deal2.DealItem
import app.deal2.DealPrice
import app.deal2.RemoteDealItem
import app.deal2.WhatPeopleSay
import app.marigold.inapp.SdkController
import rpc.model.RemoteJsonRpc
import app.network.RemoteJsonRpcResponse
import app.network.ServiceHolder
import app.profile.model.RemoteUserProfile
import app.profile.model.RemoteUserProfileData
import app.profile.model.UserProfile
import app.data.dao.DatabaseTask
import app.data.dao.MessageStore
import subscriptions.model.RemoteSubscriptionTokenRequest
import subscriptions.model.RemoteSubscriptionTokenResponse
import app.ui.ViewUpdate
import org.bouncycastle.asn1.ASN1TaggedObject as ApiTag
import app.util2.AppUtils2
import app.util2.AppUtils3
import app.util2.PackedFields
import com.gogroopie.m.android.MyApp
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
import app.common.bareJsonNull

/**
 * Subclasses must implement the six abstract callbacks. The open ones do nothing or return 0, so a
 * subclass that overrides neither range method reports 0 for both directions.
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

    /**
     * Unlike the horizontal range, the vertical one takes no child, so its value cannot vary per
     * view.
     */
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
         * Removes "userToken" from the private "gogroopiePrefs" file of the application context.
         * When MyApp.context is null, both prefs and editor stay null and the safe calls make this
         * a no-op. apply() changes the in-memory values at once and writes to disk in the
         * background, so this never blocks on I/O.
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

        /**
         * Fetches feeds/users/u_<id>.js as text and returns either ApiState(data = UserProfile) or
         * an ApiState carrying the same fixed message. A null or empty id returns early without
         * touching the token. Every later failure clears the stored user token first: a body that
         * isn't JSON, an empty mid, or any thrown exception. Only a full success writes the member
         * id, under both "subscriptionId" and "memberId".
         */
        suspend fun loadRemoteProfile2(userId: String?): ApiState {
            try {
                if (userId.isNullOrEmpty()) {
                    return ApiState("Unable to load user profile. Please try again later")
                }
                val path = "feeds/users/u_$userId.js"
                val response = ServiceHolder.api.getFeed(path)
                var parsed: RemoteUserProfile? = null
                // Only a body starting with an object or array is decoded; anything else leaves
                // parsed null and falls into the failure branch below. An empty body throws here
                // on index 0 and is handled by the catch.
                if (response[0] == '{' || response[0] == '[') {
                    // The three rewrites run in order before decoding. A list holding one empty
                    // string becomes an empty list, and the quoted word "null" becomes an empty
                    // string. Finally, whatever bareJsonNull matches is rewritten to $1 followed
                    // by an empty string literal. For example, {"tags":[""],"city":"null"} becomes
                    // {"tags":[],"city":""}.
                    var cleaned = response.replace("[\"\"]", "[]")
                    cleaned = cleaned.replace("\"null\"", "\"\"")
                    cleaned = cleaned.replace(bareJsonNull, "\$1\"\"")
                    parsed = ServiceHolder.json.decodeFromString(RemoteUserProfile.serializer().nullable, cleaned)
                }
                // The mid is checked twice: here on the decoded profile, and below on the profile
                // mapped by DataUtil.toUserProfile. A mapping that drops the id therefore also
                // fails and clears the token.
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
                // The same mid is stored under two preference keys; the token is left in place on
                // this path.
                AppUtils3.putPreference("subscriptionId", memberId)
                AppUtils3.putPreference("memberId", memberId)
                return ApiState(data = profile)
            } catch (e: Exception) {
                // Any Exception thrown above ends here, and a coroutine cancellation arrives as
                // CancellationException, so it is handled here too. Each is reported to
                // CrashReporter, printed, and returned as an error ApiState holding the exception,
                // after the token is cleared.
                CrashReporter.getInstance().recordException(e)
                println("loadRemoteProfile($userId).error: $e")
                clearUserToken()
                return ApiState("Unable to load user profile. Please try again later", e = e)
            }
        }

        /**
         * Sends email and mid, with null becoming empty, as a JSON-RPC request built by
         * AppUtils2.createRpcRequest with "subscription". The request is encoded with the default
         * Json instance, while the reply is decoded with ServiceHolder.json after the same three
         * text rewrites as the profile loader. A non-JSON body, a null decode or an empty token
         * gives the generic message. An error with a code returns that error's message; otherwise
         * the result comes from DataUtil.loadSubscription.
         */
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
                    cleaned = cleaned.replace(bareJsonNull, "\$1\"\"")
                    resp = ServiceHolder.json.decodeFromString(
                        RemoteJsonRpcResponse.serializer(RemoteSubscriptionTokenResponse.serializer()).nullable,
                        cleaned
                    )
                }
                if (resp == null) {
                    return ApiState("Unable to load subscription preferences")
                }
                // A missing result leaves token null, which passes this check; only a present but
                // empty token is rejected. When no coded error follows, null is what reaches
                // DataUtil.loadSubscription.
                val token = resp.result?.token
                if (token != null && token.isEmpty()) {
                    return ApiState("Unable to load subscription preferences")
                }
                // The error check comes after the token check, so an empty token is reported with
                // the generic message even when the response also carries a coded error.
                return if (resp.error?.hasErrorCode() == true)
                    ApiState(resp.error.message)
                else {
                    DataUtil.loadSubscription(token)
                }
            } catch (e: Exception) {
                // As in the profile loader, any Exception, cancellation included, ends here;
                // unlike that loader, no stored token is cleared.
                CrashReporter.getInstance().recordException(e)
                println("loadRemoteSubscription(email = $email, mid = $mid).error: $e")
                return ApiState("Unable to load subscription preferences", e = e)
            }
        }

        /**
         * Builds the DealItem in one pass. It unpacks ids and coordinates, derives expiry by
         * comparing startDate with now, and maps each schedule to a DealPrice with its delivery
         * note. It then optionally groups prices by offer title and collects reviews from
         * item.prices. now is whole seconds since the epoch and is reused for loadTime and
         * updateTime. Text in currency that isn't an Int, or a non-empty discountPrice that isn't
         * a number, throws; most other numeric fields fall back to 0.
         */
        fun buildDeal(item: RemoteDealItem): DealItem {
            val now = (System.currentTimeMillis() / 1000).toInt()
            // The compact keys: a "key,parentId,childId", e parent id, c/ft/q/v/f titles and
            // texts, l "lat,lng" in millionths of a degree, o end time, s start time, sd sold
            // count, dp delivery price, ir instant redeem ("1"), mt/ml/ma/mw merchant, y city.
            val ids = item.id
            val dealKey = PackedFields.stringAt(0, ids)
            // Each part must parse as an Int, otherwise this throws.
            val group = item.currency.split(",").filter { it.isNotEmpty() }

            val levels: MutableList<Int> = ArrayList()
            for (part in group) {
                levels.add(part.toInt())
            }
            // An empty or unparsable startDate becomes 0, so remaining is negative and the deal
            // counts as expired. For example, startDate "4600" with now 1000 leaves remaining 3600
            // and expired false.
            val parentEnd = item.startDate.toIntOrNull() ?: 0
            val remaining = parentEnd - now
            val expired = remaining <= 0
            val soldCount = item.validity.toIntOrNull() ?: 0
            // Free delivery is flagged when any keyword in options contains "freedelivery"
            // anywhere in it.
            val hasFreeDelivery = item.options.any { it.contains("freedelivery") }
            val finePrint = item.footer
            val prices: MutableList<DealPrice> = ArrayList()
            // A price's p packs "id,price,old price,state" (state 0 available, 1 sold out), t is
            // its label and dp its delivery price.
            for (rawPrice in item.schedules) {
                // doubleAt takes the packed string first and the index second, the reverse of
                // intAt and stringAt. With p "12,25.0,40.0,0" this gives price 25.0, oldPrice
                // 40.0, priceId 12 and state 0.
                val price = PackedFields.doubleAt(rawPrice.price, 1)
                val codes = rawPrice.price
                val oldPrice = PackedFields.doubleAt(codes, 2)
                val rawText = rawPrice.title
                val optionName: String
                val isGrouped: Boolean
                val groupName: String
                // Only the first '|' splits the label. "Adults|Weekday|Peak" gives group "Adults"
                // and option "Weekday|Peak", both trimmed. A label without '|' keeps the whole
                // text as the option and an empty group.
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
                // State 0 means available and state 1 sold out, so any other state value leaves a
                // price neither available nor sold out.
                val isAvailable = PackedFields.intAt(3, codes) == 0
                // Equal price and old price mark the option unlimited. The saving passed below is
                // oldPrice - price, which is 0.0 in that case.
                val isUnlimited = price.equals(oldPrice)
                val remoteDeliveryPrice = rawPrice.discountPrice
                val deliveryPrice = if (remoteDeliveryPrice.length > 0) {
                    remoteDeliveryPrice.toDouble()
                } else {
                    0.0
                }
                val defaultDelivery = DealDelivery(deliveryPrice, false, true, "", "")
                // Fine print is lowercased with Locale.UK. updateFinePrint is true only when the
                // fine print lacks the matching phrase: "free delivery" in the free case, and the
                // HTML-escaped "p&amp;p" otherwise.
                val finePrintLower = finePrint.lowercase(Locale.UK)
                val formattedPrice = CommonUtils.formatCurrency(deliveryPrice)
                val info: DealDelivery
                // There are four outcomes. A free flag with a zero price gives an unconditional
                // free-delivery note. A free flag with a price makes delivery free up to the
                // expiry date and charged from the next day. No flag with a zero price only warns
                // that postage may apply, and no flag with a price states the per-voucher charge.
                if (hasFreeDelivery) {
                    val freeDelivery = defaultDelivery.copy(
                        updateFinePrint = !finePrintLower.contains("free delivery"),
                        title = "Free delivery"
                    )
                    // compareTo treats -0.0 as less than 0.0, so a delivery price parsed from "-0"
                    // takes the charged branch.
                    if (deliveryPrice.compareTo(0.0) == 0) {
                        info = freeDelivery.copy(
                            updateFinePrint = !finePrintLower.contains("free delivery"),
                            title = "Free delivery",
                            finePrintText = "<li>FREE delivery</li><li>Delivery to UK only</li>"
                        )
                    } else {
                        val freeUntil = parentEnd.formatDate()
                        // The charge starts one day after expiry, 86400 seconds later. With
                        // parentEnd 4600, the note shows the date for 4600 and then the date for
                        // 91000.
                        val chargedFrom = (parentEnd + 86400).formatDate()
                        info = freeDelivery.copy(
                            updateFinePrint = !finePrintLower.contains("free delivery"),
                            title = "Free delivery",
                            finePrintText = "<li>FREE delivery for UK if redeemed on or before $freeUntil</li>\n" +
                                    "<li>Redemptions from $chargedFrom onwards will incur a $formattedPrice" +
                                    " delivery charge </li>\n<li>Delivery to UK only</li>"
                        )
                    }
                } else if (deliveryPrice.compareTo(0.0) == 0) {
                    info = defaultDelivery.copy(
                        updateFinePrint = !finePrintLower.contains("p&amp;p"),
                        title = "Additional postage fees may apply. Please check your fine print."
                    )
                } else {
                    info = defaultDelivery.copy(
                        updateFinePrint = !finePrintLower.contains("p&amp;p"),
                        title = "$formattedPrice  delivery charge per voucher",
                        finePrintText = "<li>P&amp;P is $formattedPrice per voucher</li><li>Delivery to GGUK only</li>"
                    )
                }

                // The display title is the Double price followed by the raw label, group part
                // included, so 25.0 with "Adults|Weekday" gives "25.0 Adults|Weekday".
                val title = "$price ${rawPrice.title}"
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
            // Grouping starts only when some price reports hasGroupOption. It then also needs at
            // least two prices and a non-empty offerTitle on the first one; otherwise priceGroups
            // ends empty and hasGroupOptions is false.
            if (prices.firstOrNull { it.hasGroupOption } != null) {
                val groups = ArrayList<DealGroupPrice>()
                priceGroups = groups
                if (prices.isNotEmpty() && prices.size >= 2 && prices[0].offerTitle.length != 0) {
                    for (dealPrice in prices) {
                        // Each price joins the first group with the same offerTitle, so groups
                        // keep first-seen order. priceGroups and groups are the same list, so
                        // lastIndex + 1 is the current group count and the indexes run 0, 1, 2.
                        var priceGroup = groups.firstOrNull { it.title == dealPrice.offerTitle }
                        if (priceGroup == null) {
                            priceGroup = DealGroupPrice(priceGroups.lastIndex + 1, dealPrice.offerTitle)
                            groups.add(priceGroup)
                        }
                        (priceGroup.prices as MutableList<Any>).add(dealPrice)
                        // The first price that isn't sold out switches its group to available and
                        // not sold out. A group whose prices are all sold out keeps the values its
                        // constructor gave.
                        if (!dealPrice.soldOut) {
                            priceGroup.isAvailable = true
                            priceGroup.soldOut = false
                        }
                    }
                }
            }
            val typeId = PackedFields.intAt(1, ids)
            // Field 1 of ids is read twice: as an Int for typeId, and as text for parentId, which
            // falls back to item.link when empty.
            val parentId = PackedFields.stringAt(1, ids).ifEmpty { item.link }
            val variantId = PackedFields.stringAt(2, ids)
            val startTime = item.upgradeText.toIntOrNull() ?: 0
            val isExpired = remaining <= 0
            val categories = item.categories
            val city = item.ticketCount
            // Fewer than two numbers, or both numbers zero, give no location. Otherwise
            // "51507400,-127800" becomes 51.5074 and -0.1278.
            val locations: List<Double> = if (levels.size < 2 || (levels[0] == 0 && levels[1] == 0)) {
                emptyList()
            } else {
                listOf(levels[0] / 1_000_000.0, levels[1] / 1_000_000.0)
            }
            val website = item.attributes
            val websiteUrl = website["w"] ?: ""
            val websiteTitle = if (website.isNotEmpty() && website["t"] != "www.") {
                website["t"] ?: ""
            } else {
                ""
            }
            val hasPriceGroups = priceGroups.isNotEmpty()
            val hasAvailablePrice = prices.any { it.isAvailable }
            val reviews = ArrayList<String>()
            // Each entry of item.prices is read as a review and rendered as "text - name".
            for (review in item.prices) {
                reviews.add("${review.text} - ${review.name}")
            }

            // parentRealId prefers a non-zero typeId, then the numeric parentId, then 0. isSoldOut
            // needs at least one price with all of them sold out, so a deal with no prices is
            // neither sold out nor available. prices and allPrices receive the same list.
            // coordinates holds at most one entry because locations has zero or two values.
            return DealItem(
                dealKey = dealKey,
                childId = variantId,
                parentId = parentId,
                parentRealId = if (typeId != 0) typeId else parentId.toIntOrNull() ?: 0,
                shortTitle = item.name,
                fullTitle = item.headline,
                finePrint = finePrint,
                quickView = item.timeCode,
                fullDetailView = item.summary,
                merchantTitle = item.pricePrefix,
                merchantLogo = item.price,
                merchantUrlTitle = websiteTitle,
                merchantUrl = websiteUrl,
                merchantAddresses = item.photos,
                city = city,
                deliveryPrice = item.description.toDoubleOrNull() ?: 0.0,
                coordinates = locations.chunked(2) { DealCoordinate(dealKey, "", it[0], it[1]) },
                tipCount = item.extraText,
                expiryTime = parentEnd,
                startTime = startTime,
                loadTime = now,
                isFreeDelivery = hasFreeDelivery,
                isInstantRedeem = item.rating == "1",
                isActive = !isExpired,
                isAvailable = hasAvailablePrice,
                isTimeExpired = isExpired,
                isSoldOut = prices.isNotEmpty() && prices.all { it.soldOut },
                hasActivePriceOptions = hasAvailablePrice,
                hasGroupOptions = hasPriceGroups,
                hasDealOptions = prices.size > 1,
                soldCount = soldCount,
                updateTime = now,
                categories = categories,
                keywords = item.options,
                images = item.tags,
                prices = prices,
                allPrices = prices,
                groupPrices = priceGroups,
                whatPeopleSays = reviews
            )
        }

        /**
         * Affiliate falls back to "android.deals.example" and provider to an empty string when
         * those preferences hold nothing.
         */
        fun toRemoteProfileData(response: UserProfile): RemoteUserProfileData {
            val affiliateTag = AppUtils3.getPreference("affilaiteTag", "android.deals.example")
            val provider = AppUtils3.getPreference("provider", "")
            val data = response.profile
            val lastName = data.lastName
            // Only the fields the profile form edits are sent, with the member's id, affiliate
            // and sign-in provider.
            return RemoteUserProfileData(
                mid = data.mid,
                cityId = data.cityId,
                gender = data.gender,
                affiliate = affiliateTag,
                birthDate = data.birthDate,
                loginSource = provider,
                firstName = data.firstName,
                lastName = lastName,
                postCode = data.postCode
            )
        }

        /**
         * Creates the SdkController on the first call and returns the stored instance after that.
         * The !! relies on nothing resetting instance between the check and the return.
         */
        fun getInstance(): SdkController {
            if (SdkController.instance == null) {
                SdkController.instance = SdkController()
            }
            return SdkController.instance!!
        }

        /**
         * Reads every row of session_events in ascending date order on Dispatchers.IO. Then, in a
         * second IO hop, it runs ContentLoadContinuation inside a database transaction before
         * returning the rows. The result is whatever DatabaseTask.call returns, cast to List<*>,
         * and a non-list result throws ClassCastException. The cancellation signal is checked
         * once, before the query.
         */
        suspend fun getAllSessionEvents(store: MessageStore): List<*> {
            val sql = "SELECT * FROM session_events ORDER BY date ASC"
            val statement = RoomSQLiteQuery.acquire(sql, 0)
            val signal = CancellationSignal()
            val task = DatabaseTask(5, store, statement)
            val events = withContext(Dispatchers.IO) { signal.throwIfCanceled(); task.call() } as List<*>
            withContext(Dispatchers.IO) { store.database.runInTransaction(ContentLoadContinuation(store, 3)) }
            return events
        }

        fun createDataStore(
            name: String,
            corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?
        ): ReadOnlyProperty<Context, DataStore<Preferences>> {
            // Each call makes a new IO scope, and SupervisorJob keeps one failed child from
            // cancelling it. No migrations are passed. DataStore rejects two active instances for
            // the same file, so create one delegate per name.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            return preferencesDataStore(
                name,
                corruptionHandler,
                { listOf() },
                scope
            )
        }

        /**
         * Works on a duplicate, so the caller's buffer keeps its own position and byte order. It
         * walks the table directory to find the matching table, then scans that table's entries
         * for a matching id and returns the MetadataList found there. A miss, or more than 100
         * tables, throws IOException("Cannot read metadata.").
         */
        fun readMetadata(buffer: MappedByteBuffer): MetadataList {
            val data = buffer.duplicate()
            data.order(ByteOrder.BIG_ENDIAN)
            // Skips 4 bytes before the 16-bit table count, which is read unsigned by masking with
            // 0xffff.
            var position = data.position() + 4
            data.position(position)
            val tableCount = data.short.toInt() and 0xffff
            if (tableCount > 100) throw IOException("Cannot read metadata.")
            // Skips 6 more bytes so the position lands on the first directory record.
            position = data.position() + 6
            data.position(position)
            var metaOffset: Long = -1
            var i = 0

            while (i < tableCount) {
                // Each record is 16 bytes: the tag, 4 skipped bytes, the table offset read as an
                // unsigned 32-bit value, and 4 more skipped bytes.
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
                // Moving by metaOffset minus the current position lands exactly on metaOffset,
                // counted from the start of the buffer.
                position = (metaOffset - data.position()).toInt()
                data.position(data.position() + position)
                // Skips 12 bytes to the entry count. Each entry after it is 12 bytes: an id, an
                // offset from the table start, and a skipped int.
                position = data.position() + 12
                data.position(position)
                val entryCount = (data.getInt().toLong() and 0xffffffffL)
                var j = 0
                while (j < entryCount) {
                    val id = data.getInt()
                    val entryOffset = (data.getInt().toLong() and 0xffffffffL)
                    data.getInt()
                    // "Emji" / "emji" entries hold the metadata list
                    if (1164798569 == id || 1701669481 == id) {
                        // The entry offset is relative to the table, so metaOffset is added to get
                        // the absolute position.
                        data.position((entryOffset + metaOffset).toInt())
                        // The list inside the entry is little-endian, unlike the big-endian table
                        // directory. The returned table keeps this duplicate, still in
                        // little-endian order; its root offset sits at the position.
                        data.order(ByteOrder.LITTLE_ENDIAN)
                        return MetadataList.getRootAsMetadataList(data)
                    }
                    j++
                }
            }
            throw IOException("Cannot read metadata.")
        }

        /**
         * Runs only when a connection exists and the editor has no hint text. It climbs from
         * view's parent while each parent is a View, stopping at the first parent that isn't a
         * View, or at null.
         */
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
            // The limit is the smaller of the requested count and the buffered byte count, and it
            // only sizes the StringBuilder; both branches below consume the whole source.
            val limitedCharactersToDecode = min(charactersToDecode.toLong(), buffer.buffer.size).toInt()
            val expectedDecodedSize = limitedCharactersToDecode

            val result = StringBuilder(expectedDecodedSize)
            // UTF-8 goes through the kotlinx.io reader. Other charsets read every byte and decode
            // it with the String constructor, so the decoder supplies only its charset, and
            // malformed bytes become replacement characters.
            if (decoder.charset() == Charsets.UTF_8) {
                result.append(buffer.readString())
            } else {
                val arrayBuffer = buffer.readByteArray()
                result.append(String(arrayBuffer, decoder.charset()))
            }

            return result.toString()
        }

        fun encodeInto(encoder: CharsetEncoder, buffer: Sink, input: CharSequence, start: Int, end: Int) {
            // An empty or inverted range writes nothing.
            if (start >= end) return
            // One array covers every character from start to end, however many bytes it holds.
            val array = encoder.encodeToBytes(input, start, end)
            buffer.write(array, 0, array.size)
        }

        fun writeLongBigEndian(int: Long, array: ByteArray, offset: Int) {
            // Writes the high word first, so 0x0102030405060708 becomes bytes 01 02 03 04 05 06 07
            // 08 from offset. The array needs 8 bytes from offset, or indexing throws.
            writeIntBigEndian(array, (int ushr 32).toInt(), offset)
            writeIntBigEndian(array, (int and 0xffffffff).toInt(), offset + 4)
        }

        fun writeIntBigEndian(array: ByteArray, int: Int, offset: Int) {
            // Each shift moves the wanted byte to the bottom and toByte keeps its low 8 bits, so
            // 0x0A0B0C0D is stored as 0A 0B 0C 0D.
            array[offset] = (int ushr 24).toByte()
            array[offset + 1] = (int ushr 16).toByte()
            array[offset + 2] = (int ushr 8).toByte()
            array[offset + 3] = int.toByte()
        }

        fun readIntBigEndian(offset: Int, array: ByteArray): Int {
            // The top byte needs no mask because shl 24 pushes its sign-extended bits out. The
            // other three are masked with 0xff so negative bytes don't fill the higher bits. Bytes
            // FF 00 00 01 read as -16777215.
            return (array[offset].toInt() shl 24) or
                    ((array[offset + 1].toInt() and 0xff) shl 16) or
                    ((array[offset + 2].toInt() and 0xff) shl 8) or
                    (array[offset + 3].toInt() and 0xff)
        }

        fun writeLongLittleEndian(int: Long, array: ByteArray, offset: Int) {
            // Writes the low word first, so the long's least significant byte lands at offset.
            writeIntLittleEndian(array, (int and 0xffffffff).toInt(), offset)
            writeIntLittleEndian(array, (int ushr 32).toInt(), offset + 4)
        }

        /**
         * Writes the same bytes as writeIntLittleEndian: 0x0A0B0C0D becomes 0D 0C 0B 0A.
         */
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
            // toUInt().toLong() zero-extends each half, so a low half of -1 contributes 0xFFFFFFFF
            // without setting the high 32 bits. Bytes FF FF FF FF 00 00 00 00 read as 4294967295.
            val low = readSignedIntLittleEndian(offset, array).toUInt().toLong()
            val high = readSignedIntLittleEndian(offset + 4, array).toUInt().toLong()
            return low or (high shl 32)
        }

        fun readSignedIntLittleEndian(offset: Int, array: ByteArray): Int {
            // The sign comes from the last byte, which is left unmasked and shifted into bits 24
            // to 31.
            return (array[offset].toInt() and 0xff) or
                    ((array[offset + 1].toInt() and 0xff) shl 8) or
                    ((array[offset + 2].toInt() and 0xff) shl 16) or
                    (array[offset + 3].toInt() shl 24)
        }

        fun readIntLittleEndian(offset: Int, array: ByteArray): Int {
            // Masking the last byte changes nothing once shl 24 drops the upper bits, so this
            // returns the same Int as readSignedIntLittleEndian, negative values included.
            return (array[offset].toInt() and 0xff) or
                    ((array[offset + 1].toInt() and 0xff) shl 8) or
                    ((array[offset + 2].toInt() and 0xff) shl 16) or
                    ((array[offset + 3].toInt() and 0xff) shl 24)
        }

        fun expectContextTag(next: ApiTag) {
            // Only tag class 128 passes. Any other class throws IllegalStateException from check,
            // with a message naming the class from the mapping below; any unlisted value is
            // reported as UNIVERSAL.
            if (next.tagClass != 128) {
                val actual =
                    when (next.tagClass) {
                        64 -> "APPLICATION"
                        128 -> "CONTEXT"
                        192 -> "PRIVATE"
                        else -> "UNIVERSAL"
                    }
                kotlin.check(false) {
                    "Expected CONTEXT tag but found $actual"
                }
            }
        }

        fun describeTag(tagClass: Int, number: Int): String {
            // Formats a tag as its class name and number in brackets, so (128, 3) gives "[CONTEXT
            // 3]" and an unlisted class such as 0 gives "[UNIVERSAL 0]".
            return "${when (tagClass) {
                64 -> "[APPLICATION "
                128 -> "[CONTEXT "
                192 -> "[PRIVATE "
                else -> "[UNIVERSAL "
            }}$number]"
        }

        /**
         * Returns null for null or empty input, for any uppercased character whose code lies
         * outside 44..96, or on any exception. Each character becomes its distance from code 44
         * written in base 36. Distances above 34 are lowered by 34 and prefixed with "z"; since
         * the single digits for 0..34 run from 0 to y, "z" appears only as that prefix. Example:
         * "a1" uppercases to "A1", where 'A' (65) has distance 21, giving "l", and '1' (49) has
         * distance 5, giving "5", for "l5". 'Z' (90) has distance 46 and gives "zc".
         */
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
         * Spreads the low 16 bits apart so that bit i moves to bit 2i, with zeros between; the
         * upper 16 input bits are dropped first. Each step ORs in a left-shifted copy and masks,
         * halving the block size from 8 bits down to 1. Kotlin's infix or and and share a
         * precedence and apply left to right, so each line is (x or (x shl n)) and mask. Example:
         * 3 (binary 11) becomes 5 (binary 101), and 0xFFFF becomes 0x55555555.
         */
        fun expandBits(value: Int): Int {
            var x = value and 0xFFFF

            x = x or (x shl 8) and 0xff00ff
            x = x or (x shl 4) and 0xf0f0f0f
            x = x or (x shl 2) and 0x33333333
            x = x or (x shl 1) and 0x55555555

            return x
        }

        /**
         * Calls body once per entry of values, passing the name and all of its values as a list.
         */
        fun forEachEntry(values: StringValues, body: (String, List<String>) -> Unit) {
            values.entries().forEach { entry ->
                body(entry.key, entry.value)
            }
        }
    }
}
