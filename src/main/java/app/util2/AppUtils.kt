/*
 * Holds shared helpers behind an abstract base whose subclasses supply text-field behaviour: input
 * filters, password visibility, editability and a transformation method. The companion object
 * creates the API client once from the SDK controller's key, reads package info and drawables,
 * treats the literal "null" as an empty string, and swaps HTML link spans for the app's own spans.
 * Its suspend helpers serve in-app messages from a cache or fetch and cache them, send a login RPC
 * and load a country map; a failure is sent to the crash reporter and returned as an ApiState with
 * a message. The remaining helpers parse dot- or delimiter-separated base-36 values, build a
 * Compose activity-result launcher, wrap TLS negotiation, channel copying and timeouts, and try
 * body converters in order.
 */
package app.util2

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.widget.TextView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext

import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import java.security.cert.CertificateException
import java.security.spec.InvalidKeySpecException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import kotlin.coroutines.CoroutineContext

import app.util3.AppHelpers
import app.auth.model.RemoteLoginRequest
import catalog.SegmentCatalog
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityOptionsCompat
import androidx.core.text.HtmlCompat
import io.ktor.http.content.NullBody
import io.ktor.network.sockets.Socket
import io.ktor.network.tls.TLSConfig
import io.ktor.network.tls.TLSException
import io.ktor.network.tls.tls
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo as TypeDescriptor
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.util.copyToBoth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.UUID
import client.CallWrapper
import app.crash.CrashReporter
import app.messaging.ContentTypeException
import app.marigold.inapp.MessageCache
import app.marigold.inapp.SdkController
import messages.InAppMessage
import network.Network
import parsing.Token
import reader.TokenReader
import requests.ApiClientHolder
import app.messaging3.DeviceDataRequest
import rpc.model.RemoteJsonRpc
import spans.ClickableLinkSpan
import app.nav.HighlightSpan
import app.nav.HtmlImageGetter
import state.RequestState
import state.ApiState
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import subscriptions.model.RemoteSubscriptions
import subscriptions.model.SubscriptionsResponse
import app.common.bareJsonNull

/**
 * Subclasses supply the field-level behaviour through the abstract members; every helper in the
 * companion object is static and needs no instance.
 */
abstract class AppUtils {

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun setPasswordVisible(visible: Boolean)

    abstract fun isPasswordVisible(): Boolean

    abstract fun setEditableState(editable: Boolean)

    abstract fun applyTransformation(method: TransformationMethod?): TransformationMethod?


    companion object
    {
        // Creates the shared CallWrapper on the first call and returns that same instance on every
        // later call. The SdkController singleton is created on demand before its config is read.
        // A key of length zero throws IllegalArgumentException and leaves the client unset, so the
        // next call checks the key again.
        @JvmStatic
        fun getApiClient(): CallWrapper {
            if (ApiClientHolder.client == null) {
                if (SdkController.instance == null) {
                    SdkController.instance = SdkController()
                }
                if ((SdkController.instance!!.config.apiKey as String).length <= 0) {
                    throw IllegalArgumentException("API Key was null or empty, please supply a valid API Key")
                }
                if (SdkController.instance == null) {
                    SdkController.instance = SdkController()
                }
                ApiClientHolder.client =
                    CallWrapper(SdkController.instance!!.config.apiKey as String)
            }
            return ApiClientHolder.client!!
        }

        @JvmStatic
        fun getAppPackageInfo(context: Context): PackageInfo? {
            val pm = context.packageManager
            val packageInfo: PackageInfo
            try {

                // The PackageInfoFlags overload exists only from API 33, so older devices take the
                // int-flags form. Both ask with no flags, which fills only the basic package
                // fields.
                if (AppUtils3.isAndroid13OrLater()) {
                    packageInfo = pm.getPackageInfo(
                        context.packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    )
                } else {
                    packageInfo = pm.getPackageInfo(context.packageName, 0)
                }


            } catch (_: PackageManager.NameNotFoundException) {
                // If the app's own package cannot be found, the caller gets null instead of an
                // exception.
                return null
            }
            return packageInfo
        }

        @JvmStatic
        fun getDrawableById(context: Context, iconId: Int): Drawable? {
            // AppCompatResources is used so that vector and themed drawables resolve on older API
            // levels too.
            var drawable = AppCompatResources.getDrawable(context, iconId)
            return drawable
        }

        // Returns the value only when the index is in range and the value is neither empty nor the
        // literal "null". For example, with ("a", "null"), index 0 gives "a", index 1 gives null
        // and index 2 gives null.
        @JvmStatic
        fun getNonEmptyString(index: Int, vararg strings: String): String? {
            if (index < strings.size) {
                val value = strings[index]
                if (!TextUtils.isEmpty(value) && "null" != value) {
                    return strings[index]
                }
            }
            return null
        }

        @JvmStatic
        fun isNullOrEmptyString(str: String?): Boolean {
            // Applies the same emptiness rule as getNonEmptyString: null, "" and "null" all count
            // as empty.
            return TextUtils.isEmpty(str) || "null" == str
        }

        @JvmStatic
        fun parseHtmlWithLinks(textView: TextView, html: String): Spannable {
            // Flag 0 is the legacy HTML mode. Images go through HtmlImageGetter built on the
            // target TextView, and no tag handler is supplied.
            val spanned = HtmlCompat.fromHtml(html, 0, HtmlImageGetter(textView), null)
            // fromHtml returns a Spanned. It is copied into a SpannableString only when it is not
            // already mutable, because spans must be removed and added below.
            val spannable = if (spanned is Spannable) spanned else SpannableString(spanned)
            // replace every plain URL span with the app's own link spans on the same range
            for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
                val spanStart = spannable.getSpanStart(span)
                val spanEnd = spannable.getSpanEnd(span)
                // The old span's start, end and flags are read before it is removed, so that the
                // ClickableLinkSpan and the HighlightSpan cover exactly the original link text.
                // getSpans returns its own array, so removing spans inside the loop does not skip
                // any.
                val spanFlags = spannable.getSpanFlags(span)
                spannable.removeSpan(span)
                spannable.setSpan(ClickableLinkSpan(span), spanStart, spanEnd, spanFlags)
                spannable.setSpan(HighlightSpan(), spanStart, spanEnd, spanFlags)
            }
            return spannable
        }

        @JvmStatic
        fun readToken(index: Int, reader: TokenReader): Token {
            // advance() must run before nextString(). The text that is read goes into a Token
            // together with the fixed value 2.
            reader.advance()
            val text = reader.nextString()
            return Token(text, 2)
        }

        @JvmStatic
        suspend fun getLocalizedMessage(id: String): Result<InAppMessage> {
            // The cache is read under its own lock, so a hit returns at once and sends no request.
            val cachedMessage = synchronized(MessageCache.messageCache) {
                MessageCache.messageCache[id]
            }
            if (cachedMessage != null) {
                return Result.success(cachedMessage)
            }

            if (SdkController.instance == null)
                SdkController.instance = SdkController()
            val response =
                SdkController.instance!!.sendRequest(DeviceDataRequest(id)).map { it as InAppMessage }

            // Only successes are cached, so a failed lookup is requested again on the next call.
            if (response.isSuccess) {
                MessageCache.cacheMessage(response.getOrThrow())
            }

            return response
        }

        @JvmStatic
        suspend fun remoteLogin(params: RemoteLoginRequest): RequestState {
            try {
                val body: RemoteLoginRequest = params
                // The login body is wrapped by AppUtils2.buildRequest with "auth". It is then
                // encoded with the generic RemoteJsonRpc serializer, parameterised by the login
                // request's own serializer.
                val request = AppUtils2.buildRequest(body, "auth")
                val requestJson = Network.json.encodeToString(
                    RemoteJsonRpc.serializer(RemoteLoginRequest.serializer()),
                    request
                )
                val responseBody = Network.api.sendRpc(requestJson)
                // AppHelpers parses the reply and stores the token. The message given here is what
                // the user sees if that step reports an error.
                return AppHelpers.parseAndStoreToken(
                    responseBody,
                    "Unable to sign In. Please try again later"
                )
            } catch (ex: Exception) {
                // Any exception from building, sending or parsing is recorded and printed, then
                // returned as an ApiState that carries the exception. It is not rethrown.
                CrashReporter.getInstance().recordException(ex)
                println("ggRemoteLogin($params).error: $ex")
                return ApiState(
                    "Unable to create an account. Please try again later",
                    e = ex
                )
            }
        }

        @JvmStatic
        fun parseIntList(value: String, delimiter : String): ArrayList<Int> {
            // Each non-empty piece is parsed in base 36, so "a,1z," with "," gives [10, 71]. Empty
            // pieces from repeated or trailing delimiters are skipped. A piece with characters
            // outside base 36 throws NumberFormatException.
            val categoryValues = value.split(delimiter)
            val categories = ArrayList<Int>()
            for (i in categoryValues.indices) {
                if (categoryValues[i].isNotEmpty()) categories.add(categoryValues[i].toInt(36))
            }
            return categories
        }

        @JvmStatic
        fun parseCurrencyAmount(
            data: String,
            who: Int?
        ): Double {

            // An empty string gives 0.0 before any split.
            if (data.isEmpty()) {
                return 0.0
            }
            val values = data.split(".")
            // who must not be null. An index with no piece falls back to the whole string, and
            // text that is not a decimal integer becomes 0. For "1250.300", who 0 gives 1250 →
            // 12.5, who 1 gives 300 → 3.0, and who 5 parses "1250.300" itself, which gives 0.0.
            val result = (values.getOrNull(who!!) ?: data).toIntOrNull() ?: 0
            if (result == 0) {
                return 0.0
            }

            return (result.toDouble() / 100)
        }

        @JvmStatic
        fun getVersionNumber(i: Int, value: String): Int {
            val values = value.split(".")
            // Reads the piece at i in base 36: "1.a.z" with i 1 gives 10, and i 3 gives 0. An
            // empty piece, such as i 1 in "1..2", reaches toInt and throws NumberFormatException.
            return values.getOrNull(i)?.toInt(36) ?: 0
        }

        @JvmStatic
        fun getVersionPart(i: Int, value: String): String {
            val values = value.split(".")
            // Returns the raw piece without parsing: "1.a" with i 1 gives "a", and with i 2 gives
            // "".
            return values.getOrNull(i) ?: ""
        }

        @Composable
        @JvmStatic
        fun rememberActivityLauncher(
            contract: ActivityResultContract<Any?, Any?>,
            onResult: (Any?) -> Unit
        ): ActivityResultLauncher<Any?> {

            // Holding the contract and callback as updated state lets the launcher and the
            // registered callback always see the latest values. A new onResult alone therefore
            // does not register again.
            val currentContract = rememberUpdatedState(contract)
            val currentOnResult = rememberUpdatedState(onResult)

            // The key is saved across recreation, so a result that arrives after a configuration
            // change is delivered to the same registration key.
            val key = rememberSaveable { UUID.randomUUID().toString() }

            // fall back to the nearest registry owner among the wrapped contexts
            var owner = LocalActivityResultRegistryOwner.current
            // When no owner is provided, the code walks the chain of wrapped contexts through
            // baseContext and stops at the first context that is an owner. Reaching a context that
            // is not a ContextWrapper ends the search with null, and checkNotNull then throws.
            if (owner == null) {
                var context: Context? = LocalContext.current
                while (true) {
                    if (context is ContextWrapper) {
                        if (context !is ActivityResultRegistryOwner) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        context = null
                    }
                    break
                }
                owner = context as ActivityResultRegistryOwner?
            }
            checkNotNull(owner) { "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner" }
            val registry = owner.activityResultRegistry

            // This one-element array is a slot shared by the remembered launcher and the effect.
            // It lets the effect swap in the real registration while callers keep the same
            // launcher object across recompositions.
            val holder = remember { arrayOfNulls<ActivityResultLauncher<Any?>>(1) }

            val returnedLauncher = remember {
                object : ActivityResultLauncher<Any?>() {
                    override fun launch(input: Any?, options: ActivityOptionsCompat?) =
                        holder[0]?.launch(input, options) ?: error("Launcher has not been initialized")
                    override fun unregister(): Unit = error("Registration is automatically handled by rememberLauncherForActivityResult")
                    override val contract get() = currentContract.value
                }
            }

            // A change of registry, key or contract disposes the old registration and registers
            // again under the same key.
            DisposableEffect(registry, key, contract) {
                holder[0] = registry.register(key, contract) { currentOnResult.value(it) }
                onDispose { holder[0]?.unregister() }
            }

            return returnedLauncher
        }

        @JvmStatic
        suspend fun loadPaymentCountries(): RequestState {
            try {
                val path = "config/countries.json"
                val responseBody2 = Network.api.getFile(path)
                // Only a body that starts with '{' or '[' is decoded; any other first character
                // gives null. An empty body makes the [0] index throw, which ends in the catch
                // branch below. Before decoding, [""] becomes [] and the quoted string "null"
                // becomes "", and bareJsonNull is replaced with the given text.
                val paymentCountries: Map<String, Any>? = if (responseBody2[0] == '{' || responseBody2[0] == '[') {
                    val updated = responseBody2
                        .replace("[\"\"]", "[]")
                        .replace("\"null\"", "\"\"")
                        .replace(bareJsonNull, "\$1\"\"")

                    Network.json.decodeFromString(
                        MapSerializer(String.serializer(), String.serializer()).nullable,
                        updated
                    )
                } else {
                    null
                }

                // A null or empty map gives an ApiState with only a message. For example,
                // {"DE":"Germany"} gives PaymentCountry("Germany", "DE").
                if (!paymentCountries.isNullOrEmpty()) {

                    return ApiState(
                        // The feed maps country codes to names; the form lists them as PaymentCountry.
                        data = paymentCountries.map { (code, name) -> staticpages.PaymentCountry(name.toString(), code) }
                    )
                }
                return ApiState(
                    message = "Unable to load payment countries"
                )
            } catch (ex: Exception) {
                CrashReporter.getInstance().recordException(ex)
                println("loadRemotePaymentCountries().error: $ex")
                return ApiState(
                    message = "Unable to load payment countries",
                    e = ex
                )
            }
        }

        @JvmStatic
        @Throws(
            TLSException::class,
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            SignatureException::class,
            CertificateException::class,
            InvalidKeySpecException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        suspend fun negotiateSession(
            session: Socket,
            input: ByteReadChannel,
            output: ByteWriteChannel,
            scope: TLSConfig,
            job: CoroutineContext
        ): Socket {
            try {
                // Only a closed channel during negotiation becomes a TLSException; other
                // exceptions pass through unchanged. The session's handshake runs on the socket's
                // own input and output.
                return session.tls(job, scope)
            } catch (e: ClosedSendChannelException) {
                // The closed-channel exception is kept as the cause of the TLSException.
                throw TLSException(
                    "Negotiation failed due to EOS",
                    e
                )
            }
        }

        @JvmStatic
        fun linkChannels(
            source: ByteReadChannel,
            first: ByteWriteChannel,
            second: ByteWriteChannel
        ) {
            // The copy into both targets runs on GlobalScope, and both targets are closed whether
            // the copy finishes, fails or is cancelled.
            source.copyToBoth(first, second)
        }

        @JvmStatic
        fun createSocketTimeout(
            scope: CoroutineScope,
            name: String,
            timeoutMillis: Long,
            onTimeout: suspend () -> Unit
        ): Job {
            // Started by the caller; it runs onTimeout once timeoutMillis have passed.
            return scope.launch(CoroutineName(name), CoroutineStart.LAZY) {
                // delay can be cancelled, so cancelling the job during the wait means onTimeout
                // never runs. That is how a caller drops a pending timeout.
                delay(timeoutMillis)
                onTimeout()
            }
        }

        @JvmStatic
        suspend fun readAndConvert(
            converters: ArrayList<*>,
            channel: ByteReadChannel,
            type: TypeDescriptor,
            charset: Charset
        ): Any {
            // Converters are tried in list order and each one reads from the same channel. The
            // flow is lazy, so it stops at the first non-null body, or at the first attempt after
            // which the channel is closed for read, and later converters never run. Each element
            // must be a ContentConverter, or the cast throws.
            val body = converters.asFlow()
                .map { (it as ContentConverter).deserialize(charset, type, channel) }
                .firstOrNull { it != null || channel.isClosedForRead }
            // No converter produced a body. A nullable target type then gets EmptyBody.instance
            // and any other type throws when the channel is closed for read; otherwise the channel
            // is returned unconverted.
            if (body == null) {
                if (channel.isClosedForRead) {
                    val t = type.kotlinType
                    if (t == null || !t.isMarkedNullable) {
                        throw ContentTypeException("No suitable converter found for $type", null)
                    }
                    return NullBody
                }
                return channel
            }

            return body
        }

        @JvmStatic
        fun mapSegmentedResponse(response: RemoteSubscriptions): SubscriptionsResponse {
            // Categories and summary are converted with toInt(). Every other field is copied as it
            // stands, with summary stored under the summary field.
            val categories = response.categories.map { it.toInt() }
            val cancelled = response.summary.toInt()
            val weekSegments = response.segments
            // keep only the segments known to the catalog, in catalog order
            val sportsCount = LinkedHashMap<Int, Int>()
            SegmentCatalog.segments.forEach { segment ->
                if (weekSegments.containsKey(segment.id)) {
                    // A segment id that maps to null is dropped, as is any id the catalog lacks.
                    // With catalog ids [3, 1] and segments {1: 5, 7: 2}, the result is {1: 5}.
                    weekSegments[segment.id]?.let { sportsCount[segment.id] = it }
                }
            }

            return SubscriptionsResponse(
                mid = response.mid,
                email = response.email,
                summary = cancelled,
                breakUntil = response.breakUntil,
                segments = sportsCount,
                categories = categories,
                gender = response.gender,
                affiliate = response.affiliate,
                noIntend = response.noIntend
            )
        }
    }
}
