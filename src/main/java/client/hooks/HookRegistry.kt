/*
 * Collects hook and handler pairs in insertion order for one client and plugin configuration;
 * addHook only appends and installs nothing.
 */
package client.hooks

import io.ktor.client.HttpClient
import io.ktor.util.AttributeKey

internal class HookRegistry(
    key: AttributeKey<*>,
    val client: HttpClient,
    val pluginConfig: Any
) {
    val hooks = mutableListOf<HookEntry<*>>()
    val attributes = {}

    fun <T : Any> addHook(hook: ClientHook<T>, handler: T) {
        hooks += HookEntry(hook, handler)
    }

}
