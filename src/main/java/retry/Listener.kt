package retry

/** Receives the result of a successful SDK request. */
interface Listener {
    suspend fun onSuccess(result: Any?)
}
