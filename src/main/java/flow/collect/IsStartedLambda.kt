/*
 * Returns true for every sharing command except START.
 */
package flow.collect

import kotlinx.coroutines.flow.SharingCommand

class IsStartedLambda {
    suspend fun invoke(value: SharingCommand): Boolean {
        return value != SharingCommand.START
    }
}
