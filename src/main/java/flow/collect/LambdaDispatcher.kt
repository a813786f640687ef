package flow.collect

import adapters.CallbackAdapter
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.grid.GridItemSpan
import app.common.AppConfig
import app.deallist.model.DealListItem
import app.wishlist.WishListBlockItem
import charsets.CharsetNames
import client.ClientPipelineLambda
import client.HttpClientBuilder
import com.gogroopie.m.android.MyApp
import itemfilter.ItemFilterConfig
import itemfilter.ItemFilterRequestHandler
import itemfilter.ItemFilterResponseHandler
import itemfilter.SetItem
import logging.Loggers
import logging.LoggingConfig
import logging.LoggingHooks
import logging.RequestLogger
import logging.ResponseBodyLogger
import lookup.Registry
import nullability.nullableSerializer
import observer.ObserverConfig
import observer.ObserverEvents
import observer.ObserverHandler
import observer.ObserverHooks
import phases.ResponsePhases
import phases.SendPhases
import pluginapi.PluginBuilder
import client.hooks.PluginHooks
import plugins.AcceptCharsetHandler
import plugins.CharsetComparator
import plugins.CharsetConfig
import plugins.ClientHooks
import plugins.FailureHandler
import plugins.PluginRequestLambda
import plugins.PluginResponseLambda
import plugins.PluginSendHandler
import plugins.PluginStepHandler
import plugins.ReceiveInterceptor
import plugins.ResponseBodyDecoder
import plugins.ResponseCheckConfig
import plugins.SendFallbackInterceptor
import plugins.SendInterceptor
import plugins.SendObserver
import plugins.SetupHandler
import plugins.TimeoutConfig
import plugins.TransformerLogging
import requests.RequestPhases
import serializers.ReflectedType
import typecheck.isSupported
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
            // take keeps at most totalLength characters and returns the whole string when it is
            // shorter.
            str.Y().take(totalLength)
        }

        4 -> {
            val client = p1 as HttpClientBuilder
            val logger = TransformerLogging.logger
            client.requestPipeline.intercept(RequestPhases.renderPhase, ClientPipelineLambda(3, 1, null))
            val phase = SendPhases.sendPhase
            val sendInterceptor = SendInterceptor(client, null)
            val sendPipeline = client.sendPipeline
            // Both send interceptors share one phase and are added in this order.
            sendPipeline.intercept(phase, sendInterceptor)
            sendPipeline.intercept(phase, SendFallbackInterceptor(3, null))
            Unit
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
            val plugin = p1 as PluginBuilder
            plugin.on(ClientHooks.onSetup, PluginRequestLambda(3, null))
            plugin.on(ClientHooks.beforeSend, PluginResponseLambda(2, null))
            Unit
        }

        13 -> {
            val plugin = p1 as PluginBuilder
            plugin.client.receivePipeline.intercept(ResponsePhases.receivePhase, ReceiveInterceptor(null))
            Unit
        }

        14 -> {
            val plugin = p1 as PluginBuilder
            // Validators and handlers are used in reverse of their list order.
            val validators = (plugin.pluginConfig as ResponseCheckConfig).validators.reversed()
            val config = plugin.pluginConfig as ResponseCheckConfig
            val handlers = config.handlers.reversed()
            val expectSuccess = config.expectSuccess
            plugin.on(PluginHooks.setupHook, SetupHandler(expectSuccess, null))
            plugin.on(PluginHooks.requestHook, GroupedHandler(validators, null, 3))
            // The same handler list serves both the response hook and the receive hook.
            plugin.on(ClientHooks.onResponse, FailureHandler(handlers, null, 0))
            plugin.on(ClientHooks.onReceive, FailureHandler(handlers, null, 1))
            Unit
        }

        15 -> {
            val plugin = p1 as PluginBuilder
            val withQuality = (plugin.pluginConfig as CharsetConfig).charsetQuality.toList()
                .sortedWith(CharsetComparator(1))
            val config = plugin.pluginConfig as CharsetConfig
            val fallback = config.fallbackCharset
            val withoutQuality = config.charsets
                .filter { !config.charsetQuality.containsKey(it) }
                .sortedWith(CharsetComparator(0))
            // Charsets without a weight come first, then the weighted ones with ";q="
            val header = StringBuilder()
            for (charset in withoutQuality) {
                if (header.length > 0) {
                    header.append(",")
                }
                header.append(CharsetNames.nameOf(charset))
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
                header.append(CharsetNames.nameOf(charset) + ";q=" + roundedQuality)
            }
            // With no charsets configured, the header names only the fallback charset.
            if (header.length == 0) {
                header.append(CharsetNames.nameOf(fallback))
            }
            val acceptCharset = header.toString()
            // The request charset is the first unweighted one, else the first weighted one in
            // sorted order, else UTF-8.
            val requestCharset = withoutQuality.firstOrNull()
                ?: withQuality.firstOrNull()?.first
                ?: Charsets.UTF_8
            plugin.on(ClientHooks.onRender, AcceptCharsetHandler(acceptCharset, requestCharset, null))
            val decoder = ResponseBodyDecoder(fallback, null)
            plugin.on(PluginHooks.responseHook, decoder)
            Unit
        }

        16 -> {
            val plugin = p1 as PluginBuilder
            plugin.on(PluginHooks.requestHook, PluginSendHandler(plugin, null))
            Unit
        }

        17 -> {
            val plugin = p1 as PluginBuilder
            plugin.on(ClientHooks.onSend, SendObserver(plugin, null))
            Unit
        }

        18 -> {
            val plugin = p1 as PluginBuilder
            val config = plugin.pluginConfig as TimeoutConfig
            val requestTimeout = config.requestTimeout
            val connectTimeout = config.connectTimeout
            val socketTimeout = config.socketTimeout
            plugin.on(PluginHooks.requestHook, PluginStepHandler(requestTimeout, connectTimeout, socketTimeout, null))
            Unit
        }

        19 -> {
            val result = p1 as ActivityResult
            val activity = MyApp.instance
            // Nothing is forwarded while MyApp.instance is null.
            if (activity != null) {
                activity.callbackManager?.onActivityResult(
                    result.resultCode,
                    result.resultCode,
                    result.data
                )
            }
            Unit
        }

        20 -> {
            val plugin = p1 as PluginBuilder
            val config = plugin.pluginConfig as ItemFilterConfig
            val items = config.items
            val itemSet = config.itemSet
            val requestHandler = ItemFilterRequestHandler(plugin, items, itemSet, null)
            plugin.on(PluginHooks.sendHook, requestHandler)
            val responseHandler = ItemFilterResponseHandler(plugin, items, itemSet, null)
            plugin.on(PluginHooks.responseHook, responseHandler)
            Unit
        }

        21 -> {
            val item = p1 as SetItem
            item.value.toString()
        }

        22 -> {
            val plugin = p1 as PluginBuilder
            val configuredLogger = (plugin.pluginConfig as LoggingConfig).logger
            // The default logger is used when the config sets none.
            val logger = configuredLogger ?: Loggers.defaultLogger()
            val config = plugin.pluginConfig as LoggingConfig
            val level = config.level
            val filters = config.filters
            val sanitizers = config.sanitizers
            plugin.on(LoggingHooks.sendHook, RequestLogger(filters, logger, level, sanitizers, null))
            plugin.on(LoggingHooks.responseHook, PluginStepHandler(level, sanitizers, null))
            plugin.on(LoggingHooks.failureHook, GroupedHandler(level, null, 5))
            // The body logger is installed only for levels that log bodies.
            if (!level.logsBody()) {
                Unit
            } else {
                val bodyLogger = ResponseBodyLogger(level, null)
                val hook = ObserverHooks.hook
                hook.install(hook.createHandler(CallbackAdapter(bodyLogger, 6)), plugin.client)
                Unit
            }
        }

        23 -> {
            // Key and value are HTML-escaped so quotes or angle brackets cannot break out of the
            // attribute, and a null value renders as null.
            val it = p1 as Map.Entry<*, *>
            "<input type=\"hidden\" name=\"${TextUtils.htmlEncode(it.key.toString())}\" value=\"${TextUtils.htmlEncode(it.value.toString())}\">"
        }

        24 -> {
            val plugin = p1 as PluginBuilder
            val responseHandler = (plugin.pluginConfig as ObserverConfig).responseHandler
            plugin.on(ObserverEvents.afterReceive, ObserverHandler(plugin, responseHandler, null))
            Unit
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
            // A registry entry wins, otherwise a supported class gets a ReflectedType and anything
            // else yields null.
            Registry.find(it) ?: if (it.isSupported()) ReflectedType(it) else null
        }

        28 -> {
            // This is the same lookup as kind 27, wrapped with nullableSerializer, and it stays
            // null when nothing is found.
            val type = p1 as KClass<*>
            (Registry.find(type) ?: if (type.isSupported()) ReflectedType(type) else null)?.nullableSerializer()
        }
        else -> { val (key, value) = p1 as Pair<Any, Any?>
            if (value != null) "$key=$value" else "$key"
        }

    }
}
