package app.util2

import android.animation.TimeInterpolator
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.graphics.Path
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import api.ApiClient
import app.analytics.EventType
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.graphics.PathParser
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import com.google.android.material.resources.MaterialAttributes
import io.ktor.network.sockets.Connection
import io.ktor.network.sockets.Socket
import io.ktor.network.tls.TLSConfig
import io.ktor.network.tls.TLSConfigBuilder
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import io.ktor.utils.io.close
import kotlinx.io.Buffer
import kotlinx.io.readByteArray
import app.util2.AppUtils.Companion.getNonEmptyString
import app.util2.AppUtils.Companion.isNullOrEmptyString
import app.util2.AppUtils.Companion.negotiateSession
import app.analytics.SessionEvent
import app.auth.model.RemoteRegisterRequest
import app.deallist.model.DealList
import app.deallist.model.RemoteDealList
import app.payments.ui.ViewMoreOrNoRippleItem
import app.serialization.nullableSerializer
import config.ConfigBuilder
import config.ConfigBuilderInitializer
import config.EmojiConfig
import config.ProviderLists
import app.crash.CrashReporter
import handlers.EmptyClickHandler
import kotlinx.serialization.json.Json as JsonConfig
import mapping.toLocalDeals
import network.ApiHolder
import rpc.model.RemoteJsonRpc
import rpc.model.RemoteJsonRpcMetaParams
import rpc.model.RemoteJsonRpcParams
import staticpages.PaymentCountry
import staticpages.RemoteStaticPageItem
import staticpages.StaticPageItem
import state.ApiState
import state.RequestState
import app.util3.AppHelpers.Companion.parseAndStoreToken
import io.ktor.util.reflect.TypeInfo as TypeDescriptor

import java.nio.ByteBuffer
import java.security.KeyStore
import java.security.SecureRandom
import java.text.DateFormat
import java.text.ParseException
import java.util.Collections
import java.util.Date
import java.util.Locale

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass
import app.common.bareJsonNull

@Composable
fun handleBackPress(
    isEnabled: Boolean,
    onBack: () -> Unit
) {
    // Safely update the current `onBack` lambda when a new one is provided
    val currentOnBack = rememberUpdatedState(onBack)
    // Remember in Composition a back callback that calls the `onBack` lambda
    val backCallback = remember {
        // Created once with the initial isEnabled; later values reach it only through
        // BackCallbackSync. rememberUpdatedState lets it call the latest onBack without being
        // re-created.
        object : OnBackPressedCallback(isEnabled) {
            override fun handleOnBackPressed() = currentOnBack.value()
        }
    }
    // On every successful composition, update the callback with the `isEnabled` value
    // to ensure that stale states are not kept.
    val backCallbackSync = remember(backCallback, isEnabled) {
        { backCallback.isEnabled = isEnabled }
    }
    // Runs only after a composition commits, so an abandoned composition never changes the enabled
    // state.
    SideEffect(backCallbackSync)
    // Composing outside an OnBackPressedDispatcherOwner throws IllegalStateException.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        ?: error("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
    val lifecycleOwner = LocalLifecycleOwner.current
    // Registers the callback with the dispatcher for the lifecycle owner
    val backHandlerEffect: DisposableEffectScope.() -> DisposableEffectResult = remember(
        backDispatcher, lifecycleOwner, backCallback
    ) {
        {
            backDispatcher.addCallback(lifecycleOwner, backCallback)
            onDispose { backCallback.remove() }
        }
    }
    // Keyed on owner, dispatcher and effect, so a change in any of them disposes the old
    // registration before a new one is made.
    DisposableEffect(lifecycleOwner, backDispatcher, backHandlerEffect)
}

fun ByteArray.toByteReadChannel(): ByteReadChannel {
    val source = Buffer()
    val bufferSize = size
    // Copies the whole array, from offset 0 through size.
    source.write(this, 0, bufferSize)
    return ByteReadChannel(source.readByteArray())
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun bottomSheet(show: Boolean, title: String, onDismiss: () -> Unit,
                content: @Composable ColumnScope.() -> Unit) {
    // Remembered outside the show check, so the state survives while the sheet is hidden.
    // skipPartiallyExpanded = false allows a half-expanded stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )
    if (show) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(start = 24.dp, top = 8.dp, bottom = 8.dp),
            )
            content()
        }
    }
}

fun addMutableFlag(flags: Int): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Adds FLAG_IMMUTABLE when neither mutability flag is set
        if (flags and PendingIntent.FLAG_IMMUTABLE == 0 &&
            (PendingIntent.FLAG_MUTABLE and flags == 0)
        ) {
            flags or PendingIntent.FLAG_IMMUTABLE
        } else {
            flags
        }
    } else {
        flags
    }
}

/**
 * Parses a comma separated session line of 7 or 8 tokens starting with "session".
 */
fun parseSessionEvent(csv: String): SessionEvent {
    // Kotlin's split keeps trailing empty tokens, so a line ending in a comma still counts that
    // empty token toward the 7..8 limit.
    val tokens = csv.split(",").toTypedArray()
    if (tokens.size !in 7..8) {
        throw ParseException("Wrong number of tokens. Found <${tokens.size}> " +
                "should be 7 or 8", 0)
    }
    if ("session" != tokens[0]) {
        throw ParseException("First token is not 'session'", 0)
    }
    val eventCode = getNonEmptyString(1, *tokens)
    // An absent or unknown code fails here. The ParseException offset is the token index, not a
    // character position.
    val eventType = EventType.values().find {it.value == eventCode} ?:
    throw ParseException("Invalid Session Event Code", 1)
    // Timestamps are in seconds. An empty token falls back to the current time in seconds, and a
    // non-numeric one throws NumberFormatException rather than ParseException.
    val sessionTimestamp = if (isNullOrEmptyString(tokens[2])) Date().time / 1000
    else tokens[2].toLong()
    val messageId = if (isNullOrEmptyString(tokens[3])) 0L else tokens[3].toLong()
    val client = getNonEmptyString(4, *tokens)
    val server = getNonEmptyString(5, *tokens)
    val sessionHash = getNonEmptyString(6, *tokens) ?:
    throw ParseException("Session Hash is missing", 6)
    val version = getNonEmptyString(7, *tokens)
    return SessionEvent(
        sessionTimestamp,
        eventType,
        sessionHash,
        server, version,
        client, messageId)
}

fun TypeDescriptor.withClassifier(): TypeDescriptor {
    val kotlinType = kotlinType!!
    // Requires a non-null type whose first type argument is not a star projection; otherwise a !!
    // throws NullPointerException. The cast throws ClassCastException when that argument's
    // classifier is a type parameter rather than a class.
    val argumentType = kotlinType.arguments[0].type!!
    val classifier = argumentType.classifier as KClass<*>
    return TypeDescriptor(classifier, argumentType)
}

fun decodeEntities(responseData: Map<String,String>) : ArrayList<PaymentCountry> {
    val list = ArrayList<PaymentCountry>()
    for ((key, value) in responseData) {
        list.add(
            PaymentCountry(
                value.replace("&amp;", "&"),
                key,
            )
        )
    }
    return list
}

/**
 * Return [EmojiCompatConfig] for default emoji font provider if the
 * provider exists on the device, otherwise return null.
 *
 * @param context Context
 */
fun findEmojiFontProvider(context: Context): FontRequestEmojiCompatConfig? {
    val packageManager: PackageManager = context.packageManager
    Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
    val emojiProviderIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    var systemPackageProviderInfo: ProviderInfo? = null
    for (providerInfo in packageManager.queryIntentContentProviders(emojiProviderIntent, 0)) {
        val currentProviderInfo: ProviderInfo = providerInfo.providerInfo ?: continue
        val currentAppInfo = currentProviderInfo.applicationInfo
        // Only a provider from a system app is accepted. The first such match wins and all other
        // providers are ignored.
        val isSystemApp: Boolean =
            currentAppInfo != null && ((currentAppInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
        if (isSystemApp) {
            systemPackageProviderInfo = currentProviderInfo
            break
        }
    }

    if (systemPackageProviderInfo == null) {
        return null
    }

    val providerHints = systemPackageProviderInfo

    try {
        val providerAuthority = providerHints.authority
        val defaultEmojiPackage = providerHints.packageName
        val packageInfo: PackageInfo = packageManager.getPackageInfo(
            defaultEmojiPackage, PackageManager.GET_SIGNATURES
        )
        val signatures: Array<Signature> = packageInfo.signatures!!
        val signatureBytes = ArrayList<ByteArray>()
        for (signature in signatures) {
            signatureBytes.add(signature.toByteArray())
        }
        // All certificates go into one inner list, which is matched as a single certificate set.
        val signaturesList: List<List<ByteArray>> = Collections.singletonList(
            signatureBytes
        )
        val fontRequest: FontRequest
        fontRequest = FontRequest(
            providerAuthority, defaultEmojiPackage,
            "emojicompat-emoji-font",
            signaturesList
        )
        return FontRequestEmojiCompatConfig(context, fontRequest)
    } catch (e: PackageManager.NameNotFoundException) {
        // The package can disappear between the query and this lookup; that case is logged and
        // yields null.
        Log.wtf("emoji2.text.DefaultEmojiConfig", e)
    }

    return null
}

/**
 * Builds an [EmojiConfig] from a [ConfigBuilder] with lazily created dependencies
 * and empty provider lists.
 * @param context Context
 * @return EmojiConfig
 */
fun createConfig(context: Context): EmojiConfig {
    val builder = ConfigBuilder(context)
    // lazy defers each initializer until first access, so nothing is built here.
    val firstLazy = lazy(ConfigBuilderInitializer(builder, 0))
    val secondLazy = lazy(ConfigBuilderInitializer(builder, 1))
    val thirdLazy = lazy(EmptyClickHandler(19))
    val providerLists = ProviderLists(
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
    )
    return EmojiConfig(
        builder.context,
        builder.defaults,
        firstLazy,
        secondLazy,
        thirdLazy,
        providerLists,
        builder.options,
    )
}

fun Int.formatDate(): String {
    val formatter: DateFormat?;
    val date: Date;
    return try {
        formatter = DateFormat.getDateInstance(DateFormat.MEDIUM);
        // The value is converted to Long before multiplying, because 1_700_000_000 seconds × 1000
        // exceeds Int.MAX_VALUE (2,147,483,647) and would wrap. Output uses the default locale and
        // time zone in MEDIUM style.
        date = Date(this.toLong() * 1000);
        formatter.format(date);
    } catch (e: Exception) {
        "Invalid timestamp or pattern"
    }
}

/**
 * Wraps a payload in a JsonRpc envelope.
 * @param data The data specific to the method.
 * @param method The RPC method name.
 * @return The complete JsonRpc object.
 */
fun <T : Any> buildRequest(
    data: T, method: String): RemoteJsonRpc<T> {
    val usertoken = AppUtils3.getPreference("userToken", "")
    val subscriptionSource = AppUtils3.getPreference("subscriptionSource", "")
    // Always en_GB from Locale.UK, whatever the device locale. Missing preferences are sent as
    // empty strings.
    val lang = Locale.UK.toString()
    return RemoteJsonRpc(
        method = method,
        params = RemoteJsonRpcParams(
            meta = RemoteJsonRpcMetaParams(token = usertoken,
                source = subscriptionSource, lang = lang),
            data = data,
        ),
    )
}

fun parseControlPoint(index: Int, tokens: Array<String>): Float {
    val value = tokens[index].toFloat()
    // Bounds are inclusive, so 0 and 1 pass. Non-numeric text throws NumberFormatException before
    // this check.
    if (value < 0 || value > 1) {
        throw IllegalArgumentException(
            "Motion easing control point value must be between 0 and 1; "
                    + "instead got: " + value
        )
    }
    return value
}

/**
 * Registers a new user account by sending a "register" JsonRpc request.
 * @param requestContext The registration data.
 * @return ApiState The parsed response, or an error state on any failure.
 */
suspend fun registerAccount(requestContext: RemoteRegisterRequest): RequestState {
    return try {
        val jsonString = ApiHolder.apiClient.post(
            jsonObject = JsonConfig.Default.encodeToString(
                serializer = RemoteJsonRpc.serializer(
                    RemoteRegisterRequest.serializer()),
                value = buildRequest(requestContext, "register"))
        )
        parseAndStoreToken(
            responseString = jsonString,
            errorMessage = "Unable to create an account. Please try again later")
    } catch (e: CancellationException) {
        throw e
    } catch (e2: Exception) {
        // CancellationException is rethrown above, so only other failures return this error
        // state.
        CrashReporter.getInstance().recordException(e2)
        println("appRemoteRegister($requestContext).error :$e2")
        ApiState(
            message = "Unable to create an account. Please try again later",
            e = e2,
        )
    }
}

/**
 * Determines if the string corresponds to a specific motion easing function.
 *
 * @param value The raw string value.
 * @param functionName The name of the function (e.g., "path", "cubic-bezier").
 * @return True if the value starts with "functionName(" and ends with ")".
 */
fun isFunctionCall(value: String, functionName: String): Boolean {
    // Matching is case-sensitive with no trimming; "path()" matches with empty content.
    return value.startsWith("$functionName(") && value.endsWith(")")
}

/**
 * Adds a composed click modifier that invokes [onClick].
 */
fun Modifier.onClickModifier(onClick: () -> Unit): Modifier {
    // composed runs the factory separately at each place the modifier is used.
    return with(ViewMoreOrNoRippleItem(1, onClick)) {
        this@onClickModifier.noRippleEffect()
    }
}

/**
 * Loads the remote deal list from "feeds/dl_01.json".
 * @return ApiState A [DealList] on success, or an error state when the response
 * is not JSON, has no deals or the request fails.
 */
suspend fun loadDealList(): ApiState {
    return try {
        val rawResponseData = ApiClient.fetch(
            "feeds/dl_01.json"
        )
        // Indexing the first character throws on an empty body, and the catch turns that into the
        // error state. Only bodies starting with { or [ are decoded; anything else gives "Unable
        // to load".
        val remoteDealList: RemoteDealList? =
            if (rawResponseData[0] == '{' || rawResponseData[0] == '[') {
                // Normalise empty arrays and null values before decoding
                val sanitizedData = rawResponseData.replace("[\"\"]", "[]")
                    .replace("\"null\"", "\"\"")
                    .replace(bareJsonNull, "\$1\"\"")
                // The replacements run in order, so a quoted "null" becomes "" before bare null is
                // handled. For example, {"a":null,"b":"null","c":[""]} is decoded as
                // {"a":"","b":"","c":[]}.
                ApiHolder.json.decodeFromString(
                    RemoteDealList.serializer().nullableSerializer(), sanitizedData)
            } else { null }
        // let is inline, so the return inside exits loadDealList directly. A decoded list with no
        // deals falls through to the error state.
        remoteDealList?.let { rDealList ->
            if (rDealList.dl.isNotEmpty()) {
                val localDealList = toLocalDeals(rDealList.dl, rDealList.kw)
                return ApiState(
                    data = DealList(
                        keywords = rDealList.kw,
                        dealList = localDealList,
                    ),
                )
            }
        }
        ApiState(message = "Unable to load")
    } catch (e: CancellationException) {
        throw e
    } catch (e2: Exception) {
        CrashReporter.getInstance().recordException(e2)
        println("loadRemoteDealList().error: $e2")
        ApiState(
            message = "Unable to load",
            e = e2,
        )
    }
}

suspend fun loadStaticPage(pageId: Int): ApiState {
    return try {
        val rawResponseData = ApiClient
            .fetch("feeds/pg_" + pageId + ".js")
        val remoteStaticPageItem: RemoteStaticPageItem? =
            if (rawResponseData[0] == '{' || rawResponseData[0] == '[') {
                // Normalise empty arrays and null values before decoding
                val sanitizedData = rawResponseData.replace("[\"\"]", "[]")
                    .replace("\"null\"", "\"\"")
                    .replace(bareJsonNull, "\$1\"\"")
                ApiHolder.json.decodeFromString(
                    RemoteStaticPageItem.serializer().nullableSerializer(), sanitizedData)
            } else { null }
        remoteStaticPageItem?.let { payload ->
            if (payload.pageId != 0) {
                return ApiState(
                    data = StaticPageItem(
                        pageId = payload.pageId, title = payload.title,
                        body = payload.body
                    ),
                )
            }
        }
        ApiState(message = "Unable to load")
    } catch (e: CancellationException) {
        throw e
    } catch (e2: Exception) {
        CrashReporter.getInstance().recordException(e2)
        println("loadRemoteStaticPage(pageId = $pageId).error: $e2")
        ApiState(message = "Unable to load", e = e2)
    }
}

/**
 * Resolves a decimal integer value from a [Context]'s theme using the given attribute ID.
 *
 * @param context The [Context] to resolve the theme attribute from.
 * @param attrRes The attribute ID of the theme attribute to resolve.
 * @param fallback Fallback value to return if the attribute does not exist or is not a decimal integer.
 * @return Returns the integer resolved from the theme using the given attribute ID, or the fallback
 * value.
 */
fun resolveIntAttr(context: Context, attrRes: Int, fallback: Int): Int {
    val value = MaterialAttributes.resolve(context, attrRes)
    // Only TYPE_INT_DEC is accepted; a hex integer such as 0x10 (TYPE_INT_HEX) returns the
    // fallback.
    return if (value != null && value.type == TypedValue.TYPE_INT_DEC) value.data else fallback
}

/**
 * Resolves motion easing [TimeInterpolator] associated with a
 * specific motion easing theme attribute.
 */
fun resolveMotionEasing(
    context: Context, attrRes: Int,
    fallback: Interpolator?): TimeInterpolator? {
    val value = TypedValue()
    if (!context.theme.resolveAttribute(attrRes, value, true)) {
        return fallback
    }
    if (value.type != TypedValue.TYPE_STRING) {
        // Motion easing theme attributes accept either an interpolator resource or a string
        throw IllegalArgumentException(
            "Motion easing theme attribute must be "
                    + "an @interpolator resource "
                    + "for ?attr/motionEasing*Interpolator attributes "
                    + "or a string for ?attr/motionEasing* attributes."
        )
    }

    // The template turns a null string into the text "null", which then takes the
    // interpolator-resource branch.
    val easing = "${value.string}"
    if (!isFunctionCall(easing, "cubic-bezier") &&
        !isFunctionCall(easing, "path")) {
        // Any other string is loaded as an interpolator resource
        return AnimationUtils.loadInterpolator(context, value.resourceId)
    }
    // Motion easing theme attributes defined like cubic-bezier(0.4, 0.0, 0.2, 1) or
    // path(M 0 0 L 0.01 0 ...)
    if (isFunctionCall(easing, "cubic-bezier")) {
        // "cubic-bezier(" is 13 characters and ")" is 1, so "cubic-bezier(0.4, 0.0, 0.2, 1)"
        // yields "0.4, 0.0, 0.2, 1". Float parsing accepts the leading spaces on each token, and
        // the empty token from a trailing comma is dropped before counting.
        val tokens =
            easing.substring(13, easing.length - 1).split(",").dropLastWhile { it.isEmpty() }
        if (tokens.size != 4) {
            throw java.lang.IllegalArgumentException(
                "Motion easing theme attribute must have 4 control points if using bezier curve format; "
                        + "instead got: " + tokens.size
            )
        }

        val controlX1 = parseControlPoint(0, tokens.toTypedArray())
        val controlY1 = parseControlPoint(1, tokens.toTypedArray())
        val controlX2 = parseControlPoint(2, tokens.toTypedArray())
        val controlY2 = parseControlPoint(3, tokens.toTypedArray())

        return PathInterpolatorCompat.create(controlX1, controlY1, controlX2, controlY2)
    } else if (isFunctionCall(easing, "path")) {
        // "path(" is 5 characters, so only the path data between the parentheses is parsed.
        val path = easing.substring(5, easing.length - 1)
        val parsedPath = Path()
        val pathNodes = PathParser.createNodesFromPathData(path)
        try {
            PathParser.PathDataNode.nodesToPath(pathNodes, parsedPath)
        } catch (e: RuntimeException) {
            throw RuntimeException("Error in parsing $path", e)
        }

        return PathInterpolatorCompat.create(parsedPath)
    } else {
        throw IllegalArgumentException("Invalid motion easing type: $easing")
    }
}

/**
 * Starts a secured session over this [SocketConnection], configured by [config],
 * and returns the resulting [ClientSocket].
 */
suspend fun Connection.createClient(context: CoroutineContext,
                                          config: TLSConfigBuilder.() -> Unit)
        : Socket {
    val block = TLSConfigBuilder()
    // The config fills a fresh setup block before any of its fields are read.
    config.invoke(block)
    val random = block.random ?: SecureRandom()
    // Use the configured X509 trust manager, or the platform default one
    val trustManager0 = block.trustManager as? X509TrustManager ?: run {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        trustManagers.filterIsInstance<X509TrustManager>().first()
    }
    val engineConfig = TLSConfig(
        random,
        block.certificates,
        trustManager0,
        block.cipherSuites,
        block.serverName,
    )
    return pipeChannel(this, context, engineConfig)
}

// Negotiates the session over the connection; on failure the input and output are
// closed with the cause and the socket is closed before rethrowing.
suspend fun pipeChannel(session: Connection,
                        context: CoroutineContext,
                        engineConfig: TLSConfig)
        : Socket {
    try {
        return negotiateSession(
            session.socket,
            session.input, session.output,
            engineConfig,
            context,
        )
    } catch (cause: Throwable) {
        session.input.cancel(cause)
        session.output.close(cause)
        session.socket.close()
        // The original cause is rethrown, so callers see the same failure, including cancellation.
        throw cause
    }
}

fun String.toCharArray(): CharArray {
    val ret = CharArray(length)
    for (i in 0 until length) {
        ret[i] = this[i]
    }
    return ret
}

// XOR mask and data in place
fun ByteBuffer.xorInPlace(other: ByteBuffer) {
    val slice = slice()
    val maskSlice = other.slice()
    val maskCapacity = maskSlice.remaining()
    val capacity = slice.remaining()
    for (i in 0 until capacity) {
        // Indices count from the slice start, so only bytes between this buffer's position and
        // limit change, and neither buffer's position moves. The mask repeats: with a 4-byte mask,
        // data byte 9 is XORed with mask byte 1. An empty mask with non-empty data throws
        // ArithmeticException from the modulo.
        slice.put(i, (slice[i].toInt() xor maskSlice[i % maskCapacity].toInt()).toByte())
    }
}
