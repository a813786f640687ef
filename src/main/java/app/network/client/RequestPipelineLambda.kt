package app.network.client

import android.util.Log
import call.ClientCall
import clientevents.ClientEvents
import content.Content
import content.TextContent
import effects.ContentEffect
import helpers.RememberHelper
import http.TextContentTypes
import io.ktor.utils.io.ByteReadChannel
import java.io.InputStream
import kotlinx.coroutines.flow.FlowCollector
import net.garrobex.plugins.ByteArrayContent
import net.garrobex.plugins.ChannelContent
import net.garrobex.plugins.DefaultTransformLog
import pipeline.PipelineContext
import prefs.StoredPreferences
import reflect.BodyTypeInfo
import request.RequestBodyKeys
import request.RequestBuilder
import utils.CoroutineHelper

/**
 * One class serves several pipeline steps; kind selects which, and each kind needs only its own
 * argument: client for 0, function2 for 2, function5 for 3.
 */
class RequestPipelineLambda(
    private val kind: Int,
    private val client: NetworkClient? = null,
    private val function5: (suspend (ContentEffect, Any?, Any?, BodyTypeInfo?) -> Any?)? = null,
    private val function2: (suspend (Any?) -> Any?)? = null
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(pipeline: Any?, param: Any?): Any? {
        return when (kind) {
            0 -> {
                logic0(pipeline as PipelineContext)
            }
            1 -> {
                logic1(pipeline as PipelineContext, param)
            }
            2 -> {
                // The result of function2 is discarded; the step always yields Unit.
                function2!!.invoke((pipeline as PipelineContext).context)
                Unit
            }
            3 -> {
                logic3(pipeline as PipelineContext)
            }
            else -> {
                // Any kind other than 0 to 3 is this recovery step, so pipeline must be a
                // FlowCollector and param a Throwable.
                logicElse(pipeline as FlowCollector<Any?>, param as Throwable)
            }
        }
    }

    private suspend fun logic0(pipeline: PipelineContext): Any? {
        try {
            pipeline.proceed() as ResponseContainer
        } catch (cause: Throwable) {
            // report the failed receive to the client's monitor, then rethrow
            val monitor = client!!.monitor
            val definition = ClientEvents.responseReceiveFailed
            val response = (pipeline.context as ClientCall).response
            RememberHelper.consume(monitor.handlers.get(definition))
            throw cause
        }
        return Unit
    }

    private suspend fun logic1(pipeline: PipelineContext, param: Any?): Any? {
        val body = param
        val request = pipeline.context as RequestBuilder
        val headers = request.headers
        if (headers.get("Accept") == null) {
            headers.append("Accept", "*/*")
        }
        val contentType = CoroutineHelper.contentType(request)
        // A String with no Content-Type becomes plain text; any unlisted body type gives null and
        // the body passes on unchanged.
        val content: Content? = when (body) {
            is String -> TextContent(body, contentType ?: TextContentTypes.plain)
            is ByteArray -> ByteArrayContent(contentType, body)
            is ByteReadChannel -> ChannelContent(pipeline, contentType, body)
            is Content -> body
            else -> {
                if (body!! is InputStream) {
                    ChannelContent(request, contentType, body)
                } else {
                    null
                }
            }
        }
        // Content replaces the body only when it has a type; the header is removed since the
        // content carries that type.
        if (content?.contentType != null) {
            request.headers.remove("Content-Type")
            DefaultTransformLog.logger.trace(
                "Transformed with default transformers request body for " + request.url + " from " + body!!::class
            )
            pipeline.proceedWith(content)
        }
        return Unit
    }

    private suspend fun logic3(pipeline: PipelineContext): Any? {
        val effect = ContentEffect()
        val context = pipeline.context
        val subject = pipeline.subject
        val request = pipeline.context as RequestBuilder
        // The body type is optional; null is passed on when the request recorded none.
        val typeInfo = request.attributes.getOrNull(RequestBodyKeys.bodyType) as BodyTypeInfo?
        val content = function5!!.invoke(effect, context, subject, typeInfo) as Content?
        if (content != null) {
            pipeline.proceedWith(content)
        }
        return Unit
    }

    private suspend fun logicElse(collector: FlowCollector<Any?>, error: Throwable): Any? {
        Log.e("FirebaseSessionsRepo", "Error reading stored session data.", error)
        // fall back to fresh preferences when the stored data can't be read
        collector.emit(StoredPreferences(true))
        return Unit
    }
}
