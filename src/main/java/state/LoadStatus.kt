package state

/**
 * Progress of a [RequestState]: INIT before any call, LOADING while it runs, then SUCCESS or ERROR.
 */
enum class LoadStatus {
    INIT,
    LOADING,
    SUCCESS,
    ERROR,
}
