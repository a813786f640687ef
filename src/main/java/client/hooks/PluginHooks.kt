package client.hooks

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.pluginOrNull
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpResponsePipeline

/**
 * Sealed, so these four objects are the only hooks; each attaches its handler only when handle is
 * called.
 */
sealed class PluginHooks<T : Any> : ClientHook<T> {

    /** Hook added to the interceptors of the installed [HttpSend] plugin. */
    object SendHook : PluginHooks<suspend (Any, Any) -> Any>() {
        /**
         * Unlike the other hooks, this one needs the plugin installed and adds to its interceptor
         * list.
         */
        override fun handle(
            client: HttpClient,
            handler: suspend (Any, Any) -> Any
        ) {
            val plugin = HttpSend.key
            // Throws IllegalStateException if the plugin is missing, before anything is added.
            val pluginInstance = client.pluginOrNull(HttpSend)
                ?: throw IllegalStateException(
                    "Plugin $plugin is not installed. Consider using `install(${HttpSend.key})` in client config first."
                )
            pluginInstance.intercept { request ->
                handler(ContextHolder(this, client.coroutineContext), request) as HttpClientCall
            }
        }
    }

    /** Hook intercepting the client's pipeline [HttpClient.requestPipeline] at phase [HttpRequestPipeline.Before]. */
    object RequestHook : PluginHooks<suspend (Any) -> Unit>() {
        override fun handle(
            client: HttpClient,
            handler: suspend (Any) -> Unit
        ) {
            client.requestPipeline.intercept(HttpRequestPipeline.Before) { handler(context) }
        }
    }

    /** Hook intercepting the client's pipeline [HttpClient.requestPipeline] at phase [HttpRequestPipeline.Transform]. */
    object ResponseHook : PluginHooks<suspend (Any, Any, Any, Any?) -> Unit>() {
        override fun handle(
            client: HttpClient,
            handler: suspend (Any, Any, Any, Any?) -> Unit
        ) {
            // A request without a body has no body type; null is handed on.
            client.requestPipeline.intercept(HttpRequestPipeline.Transform) {
                handler(this, context, subject, context.bodyType)
            }
        }
    }

    /** Hook intercepting the client's pipeline [HttpClient.responsePipeline] at phase [HttpResponsePipeline.Transform]. */
    object HttpResponseReceiveHook :
        PluginHooks<suspend (Any, Any, Any, Any) -> Unit>() {
        override fun handle(
            client: HttpClient,
            handler: suspend (Any, Any, Any, Any) -> Unit
        ) {
            // Uses the client's response pipeline, not the request pipeline like the hooks above.
            client.responsePipeline.intercept(HttpResponsePipeline.Transform) { (typeInfo, content) ->
                handler(this, context.response, content, typeInfo)
            }
        }
    }
}
