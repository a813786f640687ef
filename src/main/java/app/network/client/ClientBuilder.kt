/*
 * Collects plugin configurations and installers in insertion-ordered maps keyed by plugin key.
 * Installing the same plugin again chains its configuration blocks but still registers just one
 * installer. That installer reads the chained configuration only when it runs against a client.
 */
package app.network.client

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIOEngineConfig
import net.garrobex.plugins.ClientPlugin
import io.ktor.util.PlatformUtils

class ClientBuilder {

    val installers: LinkedHashMap<Any, Any?> = linkedMapOf<Any, Any?>()
    val configurations: LinkedHashMap<Any, Any?> = linkedMapOf<Any, Any?>()
    val extras: LinkedHashMap<Any, Any?> = linkedMapOf<Any, Any?>()

    var engineBlock: (CIOEngineConfig) -> Unit = {}

    var validateResponses = true
    var useDefaultTransformers = true

    var pluginsInstalled: Boolean = false

    init
    {
        val platformMode = PlatformUtils.IS_DEVELOPMENT_MODE
    }

    fun install(plugin: ClientPlugin, configure: (Any) -> Unit) {
        val existing = configurations[plugin.key] as ((Any) -> Unit)?
        // new configuration runs after the one already registered for this plugin
        val newConfig: (Any) -> Unit = ChainedConfig(existing, configure, 0)
        configurations[plugin.key] = newConfig

        // The installer looks up the configuration when it runs, so blocks added by later installs
        // are still applied.
        if (!installers.containsKey(plugin.key)) {
            installers[plugin.key] = { client: HttpClient ->
                plugin.install(plugin.prepare(configurations[plugin.key] as (Any) -> Unit), client)
            }
        }
    }
}
