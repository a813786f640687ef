/*
 * Builds a Ktor client on a CIO engine from a caller's config block, and ties the engine's
 * lifetime to the client's job.
 */
package app.network.client

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIO
import io.ktor.client.engine.cio.CIOEngineConfig
import kotlinx.coroutines.Job

object HttpClientFactory {

    fun create(block: HttpClientConfig<CIOEngineConfig>.() -> Unit): HttpClient {
        val clientBuilder = HttpClientConfig<CIOEngineConfig>()
        clientBuilder.block()

        // The CIO engine with its default config (no caller sets engine options).
        val engine = CIO.create()

        val client = HttpClient(engine, clientBuilder)
        val currentContext = client.coroutineContext
        val currentJob = currentContext[Job]!!

        // The engine closes when the client's job completes, whether normally or by cancellation.
        // The !! above throws if the context has no Job.
        currentJob.invokeOnCompletion { engine.close() }
        return client
    }

}
