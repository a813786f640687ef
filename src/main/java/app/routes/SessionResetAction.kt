/*
 * A suspend action that ignores its scope and resets the given AuthViewModel when invoked.
 */
package app.routes

import app.auth2.AuthViewModel
import kotlinx.coroutines.CoroutineScope

internal class SessionResetAction(private val accountStore: AuthViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) { accountStore.reset() }
}
