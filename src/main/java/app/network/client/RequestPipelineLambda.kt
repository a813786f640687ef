/*
 * Acts as one suspend callback for several Ktor pipeline steps, picking its behaviour from kind.
 * Kind 0 reports failed response receives to the client monitor. Kind 1 wraps common body types
 * into outgoing content. Kind 2 runs function2 on the pipeline context. Kind 3 runs a
 * caller-supplied body transform. Any other kind logs a read error and emits empty preferences.
 * Each constructor argument is used by only one kind, and a missing one fails at its !!.
 */
package app.network.client

import android.util.Log
import io.ktor.client.HttpClient as NetworkClient
import io.ktor.client.call.HttpClientCall as ClientCall
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.statement.HttpResponseContainer as ResponseContainer
import io.ktor.client.utils.HttpResponseReceiveFail
import io.ktor.client.utils.HttpResponseReceiveFailed
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent as Content
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.reflect.TypeInfo as BodyTypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import androidx.datastore.preferences.core.emptyPreferences
import java.io.InputStream
import kotlinx.coroutines.flow.FlowCollector
import net.garrobex.plugins.ByteArrayContent

class RequestPipelineLambda(
    private val kind: Int,
    private val client: NetworkClient? = null,
    private val function5: (suspend (Unit, Any?, Any?, BodyTypeInfo?) -> Any?)? = null,
    private val function2: (suspend (Any?) -> Any?)? = null
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(pipeline: Any?, param: Any?): Any? {
        return when (kind) {
            0 -> {
                logic0(pipeline as PipelineContext<Any, ClientCall>)
            }
            1 -> {
                logic1(pipeline as PipelineContext<Any, RequestBuilder>, param)
            }
            2 -> {
                function2!!.invoke((pipeline as PipelineContext<*, *>).context)
                Unit
            }
            3 -> {
                logic3(pipeline as PipelineContext<Any, RequestBuilder>)
            }
            else -> {
                logicElse(pipeline as FlowCollector<Any?>, param as Throwable)
            }
        }
    }

    private suspend fun logic0(pipeline: PipelineContext<Any, ClientCall>): Any? {
        try {
            // On success the step returns Unit and drops the container that proceed produced.
            pipeline.proceed() as ResponseContainer
        } catch (cause: Throwable) {
            // report the failed receive to the client's monitor, then rethrow
            val monitor = client!!.monitor
            val definition = HttpResponseReceiveFailed
            val response = pipeline.context.response
            monitor.raise(definition, HttpResponseReceiveFail(response, cause))
            // The original exception is rethrown after the monitor event, so callers still see the
            // failure.
            throw cause
        }
        return Unit
    }

    private suspend fun logic1(pipeline: PipelineContext<Any, RequestBuilder>, param: Any?): Any? {
        val body = param
        val request = pipeline.context
        val headers = request.headers
        // A catch-all Accept is added only when none is set, so an explicit Accept header is kept.
        if (headers.get("Accept") == null) {
            headers.append("Accept", "*/*")
        }
        val contentType = request.contentType()
        // A String with no request content type becomes text/plain content. ByteArray, channel and
        // stream bodies take the request's content type, which may be null.
        val content: Content? = when (body) {
            is String -> TextContent(body, contentType ?: ContentType.Text.Plain)
            is ByteArray -> ByteArrayContent(contentType, body)
            is ByteReadChannel -> object : Content.ReadChannelContent() {
                override val contentType = contentType
                override fun readFrom() = body
            }
            is Content -> body
            else -> {
                if (body!! is InputStream) {
                    object : Content.ReadChannelContent() {
                        override val contentType = contentType
                        /**
                         * The stream is turned into a channel only when the content is read.
                         */
                        override fun readFrom() = (body as InputStream).toByteReadChannel()
                    }
                } else {
                    null
                }
            }
        }
        // The step continues only when the wrapped content names a type. For example, a ByteArray
        // body on a request with no Content-Type leaves the subject as it was. The header is
        // removed because the content now carries the type.
        if (content?.contentType != null) {
            request.headers.remove("Content-Type")
            KtorSimpleLogger("io.ktor.client.plugins.defaultTransformers").trace(
                "Transformed with default transformers request body for " + request.url + " from " + body!!::class
            )
            pipeline.proceedWith(content)
        }
        return Unit
    }

    private suspend fun logic3(pipeline: PipelineContext<Any, RequestBuilder>): Any? {
        // The transform's context object carries nothing, so the step passes Unit for it.
        val effect = Unit
        val context = pipeline.context
        val subject = pipeline.subject
        val request = pipeline.context
        val typeInfo = request.bodyType
        // The cast assumes the transform returns outgoing content or null, and null leaves the
        // pipeline subject unchanged.
        val content = function5!!.invoke(effect, context, subject, typeInfo) as Content?
        if (content != null) {
            pipeline.proceedWith(content)
        }
        return Unit
    }

    /**
     * Takes a collector and the error that stopped reading. It logs the error and emits empty
     * preferences, so collectors go on with defaults instead of getting the exception.
     */
    private suspend fun logicElse(collector: FlowCollector<Any?>, error: Throwable): Any? {
        Log.e("FirebaseSessionsRepo", "Error reading stored session data.", error)
        // fall back to fresh preferences when the stored data can't be read
        collector.emit(emptyPreferences())
        return Unit
    }
}
