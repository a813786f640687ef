/*
 * Pairs a client hook with a handler of the matching type.
 */
package client.hooks

internal class HookEntry<T : Any>(val hook: ClientHook<T>, val handler: T)
