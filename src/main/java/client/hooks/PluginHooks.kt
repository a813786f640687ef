package client.hooks

/**
 * Sealed, so these four objects are the only hooks; each attaches its handler only when handle is
 * called.
 */
sealed class PluginHooks<T : Any> : ClientHook<T> {

    /** Hook added to the interceptors of the installed [J6.a0_2] plugin. */
    object SendHook : PluginHooks<suspend (Any, Any) -> Any>() {
        /**
         * Unlike the other hooks, this one needs the plugin installed and adds to its interceptor
         * list.
         */
        override fun handle(
            client: E6.d_2,
            handler: suspend (Any, Any) -> Any
        ) {
            val plugin = J6.a0_2.b
            // Throws IllegalStateException if the plugin is missing, before anything is added.
            val pluginInstance = client.i.e(J6.H_2.a)?.e(J6.a0_2.c)
                ?: throw IllegalStateException(
                    "Plugin $plugin is not installed. Consider using `install(${J6.a0_2.c})` in client config first."
                )
            (pluginInstance as J6.a0_2).a.add(H6.e_2(handler, client, null, 2))
        }
    }

    /** Hook intercepting the client's pipeline [E6.d_2.e] at phase [R6.f_2.f]. */
    object RequestHook : PluginHooks<suspend (Any) -> Unit>() {
        override fun handle(
            client: E6.d_2,
            handler: suspend (Any) -> Unit
        ) {
            client.e.f(R6.f_2.f, E6.b_2(handler, null, 2))
        }
    }

    /** Hook intercepting the client's pipeline [E6.d_2.e] at phase [R6.f_2.h]. */
    object ResponseHook : PluginHooks<suspend (Any, Any, Any, Any) -> Unit>() {
        override fun handle(
            client: E6.d_2,
            handler: suspend (Any, Any, Any, Any) -> Unit
        ) {
            client.e.f(R6.f_2.h, E6.b_2(handler, null, 3))
        }
    }

    /** Hook intercepting the client's pipeline [E6.d_2.f] at phase [S6.f_2.h]. */
    object HttpResponseReceiveHook :
        PluginHooks<suspend (Any, Any, Any, Any) -> Unit>() {
        override fun handle(
            client: E6.d_2,
            handler: suspend (Any, Any, Any, Any) -> Unit
        ) {
            // Uses the A7.D_2 wrapper and the client's f pipeline, not e like the hooks above.
            client.f.f(S6.f_2.h, A7.D_2(handler, null, 4))
        }
    }
}
