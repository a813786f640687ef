package flow.collect

/**
 * Timeouts of a while-subscribed sharing strategy, in milliseconds.
 */
class SharingConfig(val stopTimeout: Long, val replayExpiration: Long)
