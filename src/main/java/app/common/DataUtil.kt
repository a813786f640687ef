/*
 * Collects standalone helpers whose only shared piece is the JSON clean-up used by the three
 * network loaders at the end. The focus-search geometry helpers work on Android Rects in one of
 * the four View.FOCUS_* directions, with isBetterFocusCandidate building on beamsOverlap and
 * majorAxisDistance, and each of them throws IllegalArgumentException for any other direction. The
 * loaders fetch a response text and decode it only if it starts with an object or array, after
 * rewriting empty arrays and nulls through bareJsonNull. They wrap either the data or a
 * user-facing message in an ApiState, and the profile loader also saves or removes the stored user
 * token. Two composables bridge Android views into Compose: one renders HTML with images in a
 * TextView, and the other exposes keyboard visibility as state.
 */
package app.common

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Rect
import android.os.CancellationSignal
import android.text.Html
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import api.ApiConfig
import app.auth.model.RemoteAuthResponse
import app.marigold.inapp.DeviceRepository
import app.marigold.inapp.SdkController
import app.profile.model.CreditListItem
import app.profile.model.RemoteUserProfile
import app.profile.model.RemoteUserProfileData
import app.profile.model.UserOrder
import app.profile.model.UserProfile
import app.profile.model.UserProfileData
import app.ui.components.KeyboardState
import app.email.AppUtils
import app.util.mapDeal
import app.util.toUserProfile
import app.util2.AppUtils3
import app.util2.buildRequest
import app.util2.recipe
import com.gogroopie.m.android.MyApp
import customevents.CustomEventsLambda
import app.deal2.RemoteDealItem
import app.data.dao.AttributionStore
import app.nav.HtmlImageGetter
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.dao.DatabaseTask
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.InternalAPI
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.io.InternalIoApi
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import kotlin.math.abs
import kotlin.math.max
import kotlin.reflect.KClass
import app.crash.CrashReporter
import rpc.model.RemoteJsonRpcResponse
import rpc.model.RemoteJsonRpc
import kotlinx.serialization.json.Json as JsonConfig
import kotlinx.serialization.builtins.nullable
import state.ApiState
import subscriptions.model.RemoteSubscriptions

/**
 * Renders HTML in a classic TextView so that images can be loaded through an Html.ImageGetter. The
 * factory creates the view once, and the update block re-parses the whole HTML and replaces the
 * text each time it runs. Legacy mode separates block elements with blank lines. When
 * MyApp.instance is null, the getter returns no drawable for that image.
 */
@Composable
fun HtmlTextWithImages(html: String) {

    AndroidView(
        // Set up the HtmlTextView
        factory = { context ->
            TextView(context)
        },
        // Update the TextView with the new HTML text
        update = { view ->
            val imageGetter = Html.ImageGetter { source ->
                MyApp.instance?.let { HtmlImageGetter(view).getDrawable(source) }
            }

            // Parse the HTML with the image getter and set it to HtmlTextView
            val htmlText = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null)
            view.text = htmlText
        }
    )
}

/** A bare JSON null value (not the letters null inside a text), with what stands before it. */
internal val bareJsonNull = Regex("([:\\[,]\\s*)null(?=\\s*[,}\\]])")

/**
 * Reads all rows of custom_events by ascending date on the IO dispatcher. A second IO step then
 * runs CustomEventsLambda inside a database transaction, so the returned list is the one read
 * before that transaction starts. A result that is not a List makes the cast throw
 * ClassCastException.
 */
suspend fun loadCustomEvents(dao: AttributionStore): List<*> {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM custom_events ORDER BY date ASC", 0)
    val signal = CancellationSignal()
    val events = withContext(Dispatchers.IO) { signal.throwIfCanceled(); DatabaseTask(3, dao, query).call() } as List<*>
    withContext(Dispatchers.IO) { dao.database.runInTransaction(CustomEventsLambda(dao, 2)) }
    return events
}

/**
 * Throws the channel's close cause first if there is one, then decides whether to flush. A channel
 * that is not an auto-flushing ByteChannel is flushed only once its write buffer holds at least 1
 * MiB, while an auto-flushing ByteChannel is flushed on every call. For example, 512 KiB buffered
 * in a non-auto-flush channel returns without flushing.
 */
@OptIn(InternalAPI::class, InternalIoApi::class)
suspend fun ByteWriteChannel.awaitFlushed() {
    val channel = this
    val closedCause = channel.closedCause
    if (closedCause != null) {
        throw closedCause
    }
    val byteChannel = this as? ByteChannel
    if (byteChannel == null || !byteChannel.autoFlush) {
        // without auto flush, only flush once 1 MiB is buffered
        if (channel.writeBuffer.buffer.size.toInt() < 1048576) {
            return
        }
    }
    channel.flush()
}

/**
 * Null and any unlisted id, such as 1 or 3, fall back to "All".
 */
fun Int?.toCategoryName(): String = when (this) {
    2 -> "Products"
    4 -> "Travel"
    5 -> "Kids"
    6 -> "Activities"
    else -> "All"
}

/**
 * Reads the platform emoji consistency set by reflection. A missing class or method, a null
 * result, an element that is not an IntArray, or any other throwable yields an empty set rather
 * than an error.
 */
fun emojiConsistencySet(): Set<IntArray> {
    return try {
        val clazz = Class.forName("android.text.EmojiConsistency")
        val m = clazz.getMethod("getEmojiConsistencySet")
        val result = m.invoke(null) ?: return emptySet()
        val set = result as Set<*>
        // only accept a set made of code point arrays
        for (item in set) {
            if (item !is IntArray) {
                return emptySet()
            }
        }
        // The unchecked cast is backed by the loop above, which has checked every element; an
        // empty platform set passes the loop and is returned as is.
        @Suppress("UNCHECKED_CAST")
        set as Set<IntArray>
    } catch (t: Throwable) {
        emptySet()
    }
}

/**
 * name() gives the charset's canonical name, not an alias it may have been looked up by.
 */
fun Charset.charsetName(): String = name()

/**
 * Arrays of different sizes return false before any element is read. For [1,2,3] against [1,9,3],
 * the loop still visits indices 2, 1 and 0 before returning false.
 */
fun arraysEqual(first: IntArray, second: IntArray): Boolean {
    if (first.size != second.size) {
        return false
    }
    // compares every element without stopping at the first difference
    var equal = true
    for (i in first.size - 1 downTo 0) {
        equal = equal and (first[i] == second[i])
    }
    return equal
}

/**
 * Identity covers two nulls and the same instance. Otherwise both values must be non-null and
 * equal under equals, so null against any value is false.
 */
fun objectsEqual(first: Any?, second: Any?): Boolean =
    first === second || (first != null && second != null && first == second)

/**
 * A null receiver does nothing, and a canceled intent is logged instead of being thrown to the
 * caller.
 */
fun PendingIntent?.sendPendingIntent() {
    if (this != null) {
        try {
            send()
        } catch (ex: PendingIntent.CanceledException) {
            AppUtils.getInstance().logger.logError("Marigold", "PendingIntent cancelled ${ex.localizedMessage}")
        }
    }
}

/**
 * The body resolves to the KClass property of the same name, not to this function, so it does not
 * recurse; the value is null for local or anonymous classes.
 */
fun KClass<*>.qualifiedName(): String? = qualifiedName

fun currentDeviceRepository(): DeviceRepository = DeviceRepository.instance.get()

/**
 * Returns at once without waiting. The flush-and-close runs in GlobalScope, tied to no caller
 * lifecycle, and Unconfined starts it on the calling thread until its first suspension.
 */
fun ByteWriteChannel.closeChannelQuietly() {
    GlobalScope.launch(Dispatchers.Unconfined) { flushAndClose() }
}

/**
 * Returns 0 when notifications are disabled, 2 when every enabled channel has minimum importance
 * and 1 otherwise.
 */
fun areNotificationsEnabledSafe(): Int {
    // Creates the shared SdkController on first use, so the non-null assertion below always has an
    // instance.
    if (SdkController.instance == null) {
        SdkController.instance = SdkController()
    }
    val controller = SdkController.instance!!
    val context = controller.context
    if (context == null) {
        // With no context, the result depends only on AppUtils3.isAndroid13OrLater(): 0 when it
        // returns true, 1 otherwise.
        return if (AppUtils3.isAndroid13OrLater()) 0 else 1
    }
    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val channels = notificationManager?.notificationChannels
        // A missing notification manager, or no channels at all, counts as plain enabled.
        if (channels.isNullOrEmpty()) {
            return 1
        }
        // Importances [MIN, MIN] clear allDisabled but keep allMinImportance, giving 2. [NONE,
        // DEFAULT] give 1, and [NONE, NONE] keep allDisabled and fall through to 0.
        var allDisabled = true
        var allMinImportance = true
        for (channel in channels) {
            if (channel.importance > NotificationManager.IMPORTANCE_NONE) {
                allDisabled = false
            }
            if (channel.importance > NotificationManager.IMPORTANCE_MIN) {
                allMinImportance = false
            }
        }
        if (!allDisabled) {
            return if (allMinImportance) 2 else 1
        }
    }
    // Reached when notifications are off for the app or every channel is blocked.
    return 0
}

/**
 * Whether candidate beats currentBest for a focus search from source because candidate lies in
 * the source's beam while currentBest does not.
 * @param direction the direction (up, down, left, right)
 * @param source The source we are searching from: the currently focused view.
 * @param candidate The candidate rectangle we are considering
 * @param currentBest The current best candidate, the one that candidate is compared against.
 * @return {@code true} if candidate is a better candidate, {@code false} otherwise.
 */
fun isBetterFocusCandidate(direction: Int, source: Rect, candidate: Rect, currentBest: Rect): Boolean {
    val candidateInBeam = beamsOverlap(direction, source, candidate)
    val currentBestInBeam = beamsOverlap(direction, source, currentBest)
    // to be a better candidate, need to be in the beam while the current best is not
    if (currentBestInBeam || !candidateInBeam) {
        return false
    }

    // a current best that is not entirely in the direction loses to a candidate in the beam
    val currentBestToDirection = when (direction) {
        View.FOCUS_LEFT -> source.left >= currentBest.right
        View.FOCUS_UP -> source.top >= currentBest.bottom
        View.FOCUS_RIGHT -> source.right <= currentBest.left
        View.FOCUS_DOWN -> source.bottom <= currentBest.top
        else -> {
            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }
    // For FOCUS_DOWN, a current best with top 40 under a source with bottom 50 reaches back into
    // the source's span, so the in-beam candidate wins here.
    if (!currentBestToDirection) {
        return true
    }

    // For left and right, the in-beam candidate wins even when the current best lies fully in the
    // direction; only up and down go on to the distance test.
    if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
        return true
    }

    // Take FOCUS_DOWN with source (0,0,100,50), candidate (0,200,100,250) and current best
    // (200,60,300,80). majorDistance is 200-50=150 and farEdgeDistance is 80-50=30, so 150<30 is
    // false and the current best stays. With the current best's bottom at 400, the far distance is
    // 350 and the candidate wins.
    val majorDistance = majorAxisDistance(direction, source, candidate)
    // distance from the source edge to the far edge of the current best
    val farEdgeDistance = when (direction) {
        View.FOCUS_LEFT -> source.left - currentBest.left
        View.FOCUS_UP -> source.top - currentBest.top
        View.FOCUS_RIGHT -> currentBest.right - source.right
        View.FOCUS_DOWN -> currentBest.bottom - source.bottom
        else -> {
            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }
    // max(1, …) keeps the bar at least 1, so when the far edge is at or behind the source edge,
    // only a candidate at distance 0 can win.
    return majorDistance < max(1, farEdgeDistance)
}

/**
 * Two rectangles are in the same beam when they overlap on the axis perpendicular to the given
 * direction.
 */
fun beamsOverlap(direction: Int, rect1: Rect, rect2: Rect): Boolean {
    // Touching edges count as overlapping: for FOCUS_LEFT, rect1 with top 0 and bottom 50 shares
    // the beam with a rect2 whose top is 50.
    when (direction) {
        View.FOCUS_LEFT, View.FOCUS_RIGHT -> {
            return (rect2.bottom >= rect1.top) && (rect2.top <= rect1.bottom)
        }
        View.FOCUS_UP, View.FOCUS_DOWN ->  {
            return (rect2.right >= rect1.left) && (rect2.left <= rect1.right)
        }
        else -> {
            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }
}

/**
 * The distance between the edges in the given direction along the major axis, never below 0.
 */
fun majorAxisDistance(direction: Int, source: Rect, dest: Rect): Int {
    // Rects that overlap or lie behind the source on the major axis give 0. For example,
    // FOCUS_RIGHT with source right 100 and dest left 80 gives max(0,-20)=0.
    when (direction) {
        View.FOCUS_LEFT -> return max(0, source.left - dest.right)
        View.FOCUS_RIGHT -> return max(0, dest.left - source.right)
        View.FOCUS_UP -> return max(0, source.top - dest.bottom)
        View.FOCUS_DOWN -> return max(0, dest.top - source.bottom)
        else -> {
            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }
}

/**
 * remember keeps one state object across recompositions. The effect, keyed on the view, registers
 * a global layout listener that rechecks IME visibility on every layout pass, and onDispose
 * removes it so a replaced view does not keep the listener. Insets that are not available yet read
 * as Closed.
 */
@Composable
fun keyboardAsState(): MutableState<KeyboardState> {
    val keyboardState = remember { mutableStateOf(KeyboardState.Closed) }
    val view = LocalView.current

    DisposableEffect(view) {
        val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val isKeyboardOpen = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

            keyboardState.value = if (isKeyboardOpen) {
                KeyboardState.Opened
            } else {
                KeyboardState.Closed
            }
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)

        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }

    return keyboardState
}

/**
 * Is destRect a candidate for the next focus given the direction? This checks whether the dest
 * is at least partially to the direction of (e.g left of) from source.
 */
fun isCandidate(
    direction: Int,
    srcRect: Rect,
    destRect: Rect
): Boolean {
    // The edge tests let a partly overlapping dest count. For FOCUS_LEFT with source
    // (100,0,200,50) and dest (50,0,150,50), 200>150 and 100>50 make it a candidate. A dest whose
    // left edge is also 100 fails, because its left edge must lie strictly beyond the source's.
    when (direction) {
        View.FOCUS_LEFT -> return (srcRect.right > destRect.right || srcRect.left >= destRect.right) &&
            srcRect.left > destRect.left
        View.FOCUS_RIGHT -> return (srcRect.left < destRect.left || srcRect.right <= destRect.left) &&
            srcRect.right < destRect.right
        View.FOCUS_UP -> return (srcRect.bottom > destRect.bottom || srcRect.top >= destRect.bottom) &&
            srcRect.top > destRect.top
        View.FOCUS_DOWN -> return (srcRect.top < destRect.top || srcRect.bottom <= destRect.top) &&
            srcRect.bottom < destRect.bottom
        else -> {
            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }
}

/**
 * Return the distance between the centers of the rects on the minor axis of the given direction.
 * @param direction the direction (up, down, left, right)
 * @param source The source rect.
 * @param dest The destination rect.
 * @return The distance.
 */
fun minorAxisDistance(direction: Int, source: Rect, dest: Rect): Int {
    // Centers use integer division, so odd sizes round down. For FOCUS_LEFT, a source with top 0
    // and height 50 (center 25) against a dest with top 100 and height 31 (center 115) gives 90.
    when (direction) {
        View.FOCUS_LEFT, View.FOCUS_RIGHT -> return abs((source.top + source.height() / 2) - (dest.top + dest.height() / 2))
        View.FOCUS_UP, View.FOCUS_DOWN -> return abs((source.left + source.width() / 2) - (dest.left + dest.width() / 2))
        else -> {
            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }
}

/**
 * Only null and the empty string take the default; a blank string such as " " is returned
 * unchanged.
 */
fun String?.orDefault(defaultValue: String): String {
    return if (this != null && length != 0) {
        this
    } else defaultValue
}

/**
 * Encodes input from start up to endIndex. For a String, only the encoder's charset is used,
 * through String.toByteArray, which replaces unmappable characters instead of applying this
 * encoder's error actions; a whole-string range skips the substring copy. Other CharSequences go
 * through the encoder itself.
 */
fun CharsetEncoder.encodeToBytes(input: CharSequence, start: Int, endIndex: Int): ByteArray {
    if (input is String) {
        if (start == 0 && endIndex == input.length) {
            return input.toByteArray(charset())
        }
        return input.substring(start, endIndex).toByteArray(charset())
    }
    val buffer = encode(CharBuffer.wrap(input, start, endIndex))
    var bytes: ByteArray? = null
    // reuse the backing array when it holds exactly the encoded bytes
    if (buffer.hasArray() && buffer.arrayOffset() == 0) {
        val array = buffer.array()
        if (array.size == buffer.remaining()) {
            bytes = array
        }
    }
    // Otherwise, for example when the encoder sized its array larger than the output, the
    // remaining bytes are copied into an array of exact length.
    if (bytes == null) {
        bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
    }
    return bytes
}

/**
 * Copies the remote profile field by field into app models, keeping the order of credit list items
 * and orders; breakUntil is converted with toInt().
 */
fun toProfileResponse(response: RemoteUserProfile): UserProfile {
    val profile = response.profile
    val creditListData = arrayListOf<CreditListItem>()
    profile.creditList.forEach {
        creditListData.add(
            CreditListItem(
            it.type,
            it.value,
            it.spent,
            it.startDate,
            it.expiryDate
        )
        )
    }

    val profileData = UserProfileData(
        mid = profile.mid,
        firstName = profile.firstName,
        lastName = profile.lastName,
        hbq = profile.hbq,
        credits = profile.credits,
        creditList = creditListData,
        summary = profile.summary,
        breakUntil = profile.breakUntil.toInt(),
        cityId = profile.cityId,
        birthDate = profile.birthDate,
        segments = profile.segments,
        categories = profile.categories,
        gender = profile.gender,
        postCode = profile.postCode,
        wishListToken = profile.wishListToken,
        shareToken = profile.shareToken,
    )

    val orderHistory = arrayListOf<UserOrder>()
    response.orders.forEach {
        orderHistory.add(
            UserOrder(
                orderId = it.orderId,
                shortTitle = it.shortTitle,
                fullTitle = it.fullTitle,
                imageUrl = it.imageUrl,
                dealId = it.dealId,
                purchasedOn = it.purchasedOn,
                validUntil = it.validUntil,
                amount = it.amount,
                actualPrice = it.actualPrice,
                code = it.code,
                redeemedOn = it.redeemedOn,
                isIr = it.isIr,
                feedbackId = it.feedbackId,
                transactionId = it.transactionId,
            )
        )
    }

    val returnProfile = UserProfile(
        profile = profileData,
        orders = orderHistory,
    )
    return returnProfile
}

/**
 * Sends the profile as a JSON-RPC "profile" request, decodes the reply as an auth response and
 * keeps the stored userToken in step with it. A non-empty token is saved and returned as data. An
 * unreadable reply, an empty token or any exception removes the saved token and returns the
 * failure message.
 */
suspend fun loadRemoteProfileUpdate(profile: UserProfile): ApiState {
    return try {
        val body = profile.toUserProfile()
        val request = buildRequest(method = "profile", data = body)
        val requestJson = JsonConfig.Default.encodeToString(
            RemoteJsonRpc.serializer(RemoteUserProfileData.serializer()),
            request
        )
        val responseText = ApiConfig.client.post(requestJson)
        // only JSON objects or arrays are decoded, after normalising empty and null values
        val jsonRpc = if (responseText[0] != '{' && responseText[0] != '[') {
            null
        } else {
            // The replacements run in order, so {"a":null,"b":[""],"c":"null"} becomes
            // {"a":"","b":[],"c":""}. A ["null"] ends as [""], because the empty-array rewrite has
            // already run. Because the lookahead in bareJsonNull consumes nothing, [null,null] has
            // both values replaced.
            val json = responseText.replace("[\"\"]", "[]").replace("\"null\"", "\"\"").replace(bareJsonNull, "\$1\"\"")
            ApiConfig.json.decodeFromString(
                RemoteJsonRpcResponse.serializer(RemoteAuthResponse.serializer()).nullable,
                json
            )
        }
        val payload = jsonRpc?.result
        val token = payload?.token
        // If the reply decodes but its result or token is null, token!! below throws, and the
        // catch block returns the failure and removes the saved token.
        if (jsonRpc == null || token?.isEmpty() == true) {
            MyApp.instance?.applicationContext?.getSharedPreferences("gogroopiePrefs", 0)?.edit()?.remove("userToken")?.apply()
            ApiState(message = "Unable to load user profile. Please try again later")
        }
        else if (token!!.length > 0) {
            MyApp.instance?.applicationContext?.getSharedPreferences("gogroopiePrefs", 0)?.edit()?.putString("userToken", token)?.apply()
            ApiState(data = payload)
        }
        else {
            ApiState(message = "Unable to load user profile. Please try again later")
        }
    }
    catch (e: Exception) {
        // The exception is reported, printed with the profile, and returned inside the state
        // alongside the message.
        CrashReporter.getInstance().recordException(e)
        println("loadRemoteProfileUpdate(${profile}).error: $e")
        MyApp.instance?.applicationContext?.getSharedPreferences("gogroopiePrefs", 0)?.edit()?.remove("userToken")?.apply()
        ApiState(
            message = "Unable to load user profile. Please try again later",
            e = e
        )
    }
}

suspend fun loadRemoteSubscriptionFeed(subscriptionToken: String?): ApiState {
    return try {
        // A null or empty token returns the failure state without making any request.
        if (subscriptionToken?.isNotEmpty() == true) {
            val responseText = ApiConfig.client.getFile("feeds/users/s_${subscriptionToken}.js")
            // only JSON objects or arrays are decoded, after normalising empty and null values
            val body = if (responseText[0] != '{' && responseText[0] != '[') {
                null
            } else {
                val json = responseText.replace("[\"\"]", "[]").replace("\"null\"", "\"\"").replace(bareJsonNull, "\$1\"\"")
                ApiConfig.json.decodeFromString(RemoteSubscriptions.serializer().nullable, json)
            }
            // A decoded body still counts as a failure when its mid is empty.
            if (body != null && body.mid.isNotEmpty()) {
                val response = body.recipe()
                ApiState(data = response)
            } else {
                ApiState(message = "Unable to load subscription preferences")
            }
        }
        else {
            ApiState(message = "Unable to load subscription preferences")
        }
    }
    catch (e: Exception) {
        CrashReporter.getInstance().recordException(e)
        // The token is masked in the log line.
        println("loadRemoteSubscriptionFeed(subscriptionToken = ***).error: $e")
        ApiState(
            message = "Unable to load subscription preferences",
            e = e
        )
    }
}

/**
 * Loads a deal feed and, when its model names a different child deal, follows the child instead.
 * dealTags records the followed child keys across the recursion, so a loop ends with "Deal is not
 * available". For example, remoteDeal("A", []) sees child B, adds it and loads B. B's child A is
 * not listed yet, so A is added and loaded again. A's child B is now listed, so the third call
 * stops.
 */
suspend fun remoteDeal(dealKey: String, dealTags: MutableList<String>): ApiState {
    return try {
        val responseText = ApiConfig.client.getFile("feeds/deals/d_${dealKey}.js")
        // only JSON objects or arrays are decoded, after normalising empty and null values
        val body = if (responseText[0] != '{' && responseText[0] != '[') {
            null
        } else {
            val json = responseText.replace("[\"\"]", "[]").replace("\"null\"", "\"\"").replace(bareJsonNull, "\$1\"\"")
            ApiConfig.json.decodeFromString(RemoteDealItem.serializer().nullable, json)
        }
        if (body == null || body.id.isEmpty()) {
            return ApiState(
                message = "Deal is not available",
                name = "dealDetailCallId",
            )
        }
        val model = body.mapDeal()
        val id = model.dealKey
        val childId = model.childId
        if (id.isNotEmpty()) {
            // An empty child, or a child equal to the deal's own key, ends the chain here with the
            // model as data.
            if (childId.isNotEmpty() && id != childId) {
                if (dealTags.contains(childId)) {
                    ApiState(
                        message = "Deal is not available",
                        name = "dealDetailCallId",
                    )
                } else {
                    dealTags.add(childId) // Add to processed list to prevent recursive calls twice
                    // The child call catches its own exceptions, so its state is returned as is.
                    remoteDeal(childId, dealTags)
                }
            } else {
                ApiState(
                    data = model,
                    name = "dealDetailCallId",
                )
            }
        } else {
            ApiState(
                message = "Deal is not available",
                name = "dealDetailCallId",
            )
        }
    }
    catch (e: Exception) {
        CrashReporter.getInstance().recordException(e)
        println("remoteDeal(dealKey = $dealKey).error $e")
        ApiState(
            message = "Deal is not available",
            e = e,
            name = "dealDetailCallId",
        )
    }
}
