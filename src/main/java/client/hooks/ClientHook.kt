package client.hooks

import io.ktor.client.HttpClient

/**
 * T is contravariant, so a hook for a wider handler type fits narrower uses.
 */
interface ClientHook<in T : Any> {

    /** Attaches [handler] to [client]. */
    public fun handle(client: HttpClient, handler: T)
}
