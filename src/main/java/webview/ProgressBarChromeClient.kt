/*
 * Drives a ProgressBar from the WebView's load progress. The first update switches the bar to
 * determinate mode, and each value is stored times 100, so 42 becomes 4200. At 100 the bar fades
 * out over 600 ms.
 */
package webview

import android.animation.ObjectAnimator
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

class ProgressBarChromeClient(val progressBar: ProgressBar) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (this.progressBar.isIndeterminate) {
            this.progressBar.isIndeterminate = false
        }
        this.progressBar.progress = newProgress * 100
        if (newProgress == 100) {
            val alphaAnimator = ObjectAnimator.ofFloat(this.progressBar, "alpha", *floatArrayOf(1.0f, 0.0f))
            alphaAnimator.duration = 600L
            alphaAnimator.start()
        }
    }
}
