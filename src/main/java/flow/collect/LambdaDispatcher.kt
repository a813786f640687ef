package flow.collect

import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.grid.GridItemSpan
import app.config.AppConfig
import app.deallist.model.DealListItem
import app.serialization.nullableSerializer
import app.wishlist.WishListBlockItem
import com.facebook.internal.CallbackManagerImpl
import com.gogroopie.m.android.MyApp
import io.ktor.client.HttpClient
import io.ktor.client.plugins.BodyProgress
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.HttpRedirectConfig
import io.ktor.client.plugins.HttpRequestLifecycle
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.SaveBodyPlugin
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultTransformers
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.serialization.ContentConverter
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.charset
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.http.withCharset
import io.ktor.utils.io.readRemaining
import kotlinx.io.readString
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.serializerOrNull
import net.garrobex.plugins.CharsetQualityComparator
import net.garrobex.plugins.PluginConfigBuilder
import java.nio.charset.Charset
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * kind picks the behavior, and each branch casts p1, so an argument of the wrong type throws
     * ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> p1
        // Kinds 1, 8, 9, 10 and 11 map a list item to its dealKey.
        1 -> {
            val bookmark = p1 as DealListItem
            bookmark.dealKey
        }

        2 -> {
            // %02x gives two lowercase hex digits, and a negative byte is shown unsigned, so -1
            // becomes ff.
            val byte = p1 as Byte
            "%02x".format(byte)
        }

        3 -> {
            val totalLength = p1 as Int
            // nextLong(36) is 0..35, which is one base-36 digit, followed by the current time in
            // base 36.
            var str = java.lang.Long.toString(Random.nextLong(36), 36)
            str += java.lang.Long.toString(System.currentTimeMillis(), 36)
            // Reversed, the fast-changing digits of the time lead; take keeps at most totalLength
            // characters and returns the whole string when it is shorter.
            str.reversed().take(totalLength)
        }

        4 -> {
            // Ktor's default transformers: the render interceptor, then both parse interceptors
            // (common and JVM), which share one phase and are added in this order.
            val client = p1 as HttpClient
            client.defaultTransformers()
        }

        // Kinds 5 and 6 ignore the argument.
        5 -> Unit

        6 -> Unit

        // This spans two grid cells, and kind 25 is the same.
        7 -> GridItemSpan(2)

        8 -> {
            val it = p1 as DealListItem
            it.dealKey
        }

        9 -> {
            val it = p1 as DealListItem
            it.dealKey
        }

        10 -> {
            val i = p1 as DealListItem
            i.dealKey
        }

        11 -> {
            val item = p1 as WishListBlockItem
            item.dealKey
        }

        12 -> {
            // BodyProgress: upload and download progress listeners.
            val plugin = p1 as ClientPluginBuilder<*>
            BodyProgress.install(BodyProgress.prepare {}, plugin.client)
        }

        13 -> {
            // SaveBody: the response body is saved so that it can be read twice.
            val plugin = p1 as ClientPluginBuilder<*>
            @Suppress("DEPRECATION")
            SaveBodyPlugin.install(SaveBodyPlugin.prepare {}, plugin.client)
        }

        14 -> {
            // HttpCallValidator. Ktor keeps the validators, exception handlers and expectSuccess of
            // its configuration internal, so the real plugin is installed: it uses validators and
            // handlers in reverse of their list order, and one handler list serves both the
            // request-error and the receive-error hook.
            val plugin = p1 as ClientPluginBuilder<*>
            HttpCallValidator.install(HttpCallValidator.prepare {}, plugin.client)
        }

        15 -> {
            // HttpPlainText, on its configuration PluginConfigBuilder (charsets, their weights and
            // the response fallback charset).
            val plugin = p1 as ClientPluginBuilder<*>
            val withQuality = ((plugin.pluginConfig as PluginConfigBuilder).entries as Map<Charset, Float>).toList()
                .sortedWith(CharsetQualityComparator(1) as Comparator<Pair<Charset, Float>>)
            val config = plugin.pluginConfig as PluginConfigBuilder
            val fallback = config.charset
            val withoutQuality = (config.items as Set<Charset>)
                .filter { !config.entries.containsKey(it) }
                .sortedWith(CharsetQualityComparator(0) as Comparator<Charset>)
            // Charsets without a weight come first, then the weighted ones with ";q="
            val header = StringBuilder()
            for (charset in withoutQuality) {
                if (header.length > 0) {
                    header.append(",")
                }
                header.append(charset.name())
            }
            for ((charset, quality) in withQuality) {
                if (header.length > 0) {
                    header.append(",")
                }
                // A weight outside 0..1 fails with IllegalStateException.
                check(quality.toDouble() in 0.0..1.0)
                // This rounds to two decimals, so 0.856 becomes round(85.6) = 86, then 86 / 100.0
                // = 0.86.
                val roundedQuality = (100 * quality).roundToInt() / 100.0
                header.append(charset.name() + ";q=" + roundedQuality)
            }
            // With no charsets configured, the header names only the fallback charset.
            if (header.length == 0) {
                header.append(fallback.name())
            }
            val acceptCharset = header.toString()
            // The request charset is the first unweighted one, else the first weighted one in
            // sorted order, else UTF-8.
            val requestCharset = withoutQuality.firstOrNull()
                ?: withQuality.firstOrNull()?.first
                ?: Charsets.UTF_8
            // At render: Accept-Charset unless the request has one, and a String body of no or a
            // text content type is sent as text in its own charset, else the request charset.
            plugin.client.requestPipeline.intercept(HttpRequestPipeline.Render) { content ->
                if (context.headers[HttpHeaders.AcceptCharset] == null) {
                    context.headers[HttpHeaders.AcceptCharset] = acceptCharset
                }
                val contentType = context.contentType()
                if (content is String && (contentType == null || contentType.contentType == ContentType.Text.Plain.contentType)) {
                    val charset = contentType?.charset() ?: requestCharset
                    proceedWith(TextContent(content, (contentType ?: ContentType.Text.Plain).withCharset(charset)))
                }
            }
            // A String response is read in the response charset, else the fallback one.
            plugin.transformResponseBody { response, body, requestedType ->
                if (requestedType.type != String::class) null
                else body.readRemaining().readString(response.charset() ?: fallback)
            }
        }

        16 -> {
            // HttpRedirect, with the settings of its configuration.
            val plugin = p1 as ClientPluginBuilder<*>
            val config = plugin.pluginConfig as HttpRedirectConfig
            HttpRedirect.install(HttpRedirect.prepare {
                checkHttpMethod = config.checkHttpMethod
                allowHttpsDowngrade = config.allowHttpsDowngrade
            }, plugin.client)
        }

        17 -> {
            // HttpRequestLifecycle: each request's job is attached to the client's job.
            val plugin = p1 as ClientPluginBuilder<*>
            HttpRequestLifecycle.install(HttpRequestLifecycle.prepare {}, plugin.client)
        }

        18 -> {
            val plugin = p1 as ClientPluginBuilder<*>
            val config = plugin.pluginConfig as HttpTimeoutConfig
            val requestTimeout = config.requestTimeoutMillis
            val connectTimeout = config.connectTimeoutMillis
            val socketTimeout = config.socketTimeoutMillis
            HttpTimeout.install(HttpTimeout.prepare {
                requestTimeoutMillis = requestTimeout
                connectTimeoutMillis = connectTimeout
                socketTimeoutMillis = socketTimeout
            }, plugin.client)
        }

        19 -> {
            val result = p1 as ActivityResult
            val activity = MyApp.instance
            // Nothing is forwarded while MyApp.instance is null.
            if (activity != null) {
                activity.callbackManager?.onActivityResult(
                    CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                    result.resultCode,
                    result.data
                )
            }
            Unit
        }

        20 -> {
            // ContentNegotiation. Ktor keeps its converter registrations and ignored types internal,
            // so the real plugin is installed for the request and response body conversions.
            val plugin = p1 as ClientPluginBuilder<*>
            ContentNegotiation.install(ContentNegotiation.prepare {}, plugin.client)
        }

        21 -> {
            // Names a converter registration by its converter.
            val converter = p1 as ContentConverter
            converter.toString()
        }

        22 -> {
            val plugin = p1 as ClientPluginBuilder<*>
            val logger: Logger = (plugin.pluginConfig as LoggingConfig).logger
            val config = plugin.pluginConfig as LoggingConfig
            val level = config.level
            // Ktor keeps the filters and sanitized headers internal, so the real plugin is installed
            // with this logger, level and format: it logs requests, responses and failures, and
            // installs its body logger (a ResponseObserver) only for levels that log bodies.
            Logging.install(Logging.prepare {
                this.logger = logger
                this.level = level
                format = config.format
            }, plugin.client)
        }

        23 -> {
            // Key and value are HTML-escaped so quotes or angle brackets cannot break out of the
            // attribute, and a null value renders as null.
            val it = p1 as Map.Entry<*, *>
            "<input type=\"hidden\" name=\"${TextUtils.htmlEncode(it.key.toString())}\" value=\"${TextUtils.htmlEncode(it.value.toString())}\">"
        }

        24 -> {
            // ResponseObserver. Ktor keeps its response handler internal, so the real plugin is
            // installed to run it after each response is received.
            val plugin = p1 as ClientPluginBuilder<*>
            ResponseObserver.install(ResponseObserver.prepare {}, plugin.client)
        }

        25 -> GridItemSpan(2)

        26 -> {
            val it = p1 as String
            // This logs only when AppConfig.debug is set.
            if (AppConfig.debug) Log.d("AppLog_WebPaymentScreen", "onPaypalRedirect:: $it")
            Unit
        }

        27 -> {
            val it = p1 as KClass<*>
            // The class's own serializer wins, otherwise an interface gets a PolymorphicSerializer
            // and anything else yields null.
            serializerFor(it)
        }

        28 -> {
            // This is the same lookup as kind 27, wrapped with nullableSerializer, and it stays
            // null when nothing is found.
            val type = p1 as KClass<*>
            (serializerFor(type) as KSerializer<Any>?)?.nullableSerializer()
        }
        else -> { val (key, value) = p1 as Pair<Any, Any?>
            if (value != null) "$key=$value" else "$key"
        }

    }

    @OptIn(InternalSerializationApi::class)
    private fun serializerFor(type: KClass<*>): KSerializer<*>? =
        type.serializerOrNull() ?: if (type.java.isInterface) PolymorphicSerializer(type as KClass<Any>) else null
}
