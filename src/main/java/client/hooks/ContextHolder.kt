package client.hooks

import io.ktor.client.plugins.Sender
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Carries the sender together with the coroutine context exposed through CoroutineScope.
 */
internal class ContextHolder(
    val httpSendSender: Sender,
    override val coroutineContext: CoroutineContext
) : CoroutineScope
