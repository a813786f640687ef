/*
 * Holds an integer kind; every method here returns without any effect, whatever the kind.
 */
package app.navigation

class ErrorReporter(val kind: Int) {

    private fun noOp() {
    }

    private fun emptyCallback() {
    }

    fun onError(error: Error) {
        when (kind) {
            0 -> return
            else -> return
        }
    }

    fun onComplete() {
        val kind = this.kind
    }
}
