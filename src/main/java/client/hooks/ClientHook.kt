package client.hooks

/**
 * T is contravariant, so a hook for a wider handler type fits narrower uses.
 */
interface ClientHook<in T : Any> {

    /** Attaches [handler] to [client]. */
    public fun handle(client: E6.d_2, handler: T)
}
