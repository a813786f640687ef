package client.hooks

import kotlin.coroutines.CoroutineContext

/**
 * Carries the sender together with the coroutine context exposed through H_2.
 */
internal class ContextHolder(
    val httpSendSender: J6.l0_2,
    override val coroutineContext: CoroutineContext
) : app.coroutines.H_2
