package client.hooks

import app.loading.ProviderFactory

internal class HookRegistry(
    key: k7.a_2<*>,
    val client: E6.d_2,
    val pluginConfig: Any
) {
    val hooks = mutableListOf<HookEntry<*>>()
    val attributes = ProviderFactory(5)

    /**
     * Only records the pair, duplicates included; nothing is attached to the client here.
     */
    fun <T : Any> addHook(hook: ClientHook<T>, handler: T) {
        hooks += HookEntry(hook, handler)
    }

}
