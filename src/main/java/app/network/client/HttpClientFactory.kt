package app.network.client

import app.renrovo.NavGraphBuilder
import io.ktor.client.engine.cio.CIOEngine
import io.ktor.client.engine.cio.CIOEngineConfig
import kotlinx.coroutines.Job

object HttpClientFactory {

    fun create(block: ClientBuilder.() -> Unit): NetworkClient {
        val clientBuilder = ClientBuilder()
        clientBuilder.block()

        // Engine config is applied once here, before the client is built.
        val engine = clientBuilder.engineBlock.let {
            val config = CIOEngineConfig()
            it(config)
            CIOEngine(config)
        }

        val client = NetworkClient(engine, clientBuilder)
        val currentContext = client.coroutineContext
        // The client context must hold a Job; the !! throws otherwise.
        val currentJob = currentContext[Job]!!

        // The engine is tied to completion of the client's job.
        currentJob.invokeOnCompletion(NavGraphBuilder(engine, 2))
        return client
    }

}
