/*
 * Maps a subscriber count to sharing commands: a positive count emits START; at zero or below it
 * waits stopTimeout, then, if replayExpiration is positive, emits STOP and waits that long, and
 * finally emits STOP_AND_RESET_REPLAY_CACHE.
 */
package flow.collect

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class SharingCommandLambda(
    private val config: SharingConfig
) {
    suspend fun invoke(collector: FlowCollector<SharingCommand>, subscriptionCount: Int) {
        if (subscriptionCount > 0) {
            collector.emit(SharingCommand.START)
        } else {
            delay(config.stopTimeout)
            if (config.replayExpiration > 0) {
                collector.emit(SharingCommand.STOP)
                delay(config.replayExpiration)
            }
            collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
