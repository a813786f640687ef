/*
 * Answers each image tag at once with a light gray placeholder, while a new thread running
 * BackgroundTask kind 0 downloads the real image and posts it back to the view's thread.
 */
package app.nav

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

class HtmlImageGetter(val textView: TextView) : Html.ImageGetter {
    override fun getDrawable(source: String?): Drawable {
        val placeholder = ColorDrawable(LIGHT_GRAY)
        // The placeholder is as wide as the view is now and one line tall. Its width is 0 if the
        // view has not been laid out.
        placeholder.setBounds(0, 0, textView.width, textView.lineHeight)
        Thread(BackgroundTask(0, source, this)).start()
        return placeholder
    }

    companion object {
        /**
         * As ARGB this is 0xFFCCCCCC.
         */
        private const val LIGHT_GRAY = -0x333334
    }
}
