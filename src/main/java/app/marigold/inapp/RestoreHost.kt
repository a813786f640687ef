package app.marigold.inapp

/** Kind 1: aligns the banner with its parent when it is shown. */
class RestoreHost(private val view: MessageView, private val kind: Int) : Runnable {
    override fun run() {
        view.updatePosition()
    }
}
