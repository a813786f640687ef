package spans

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/** The app's link span over a parsed HTML link: a click opens the link's URL. */
class ClickableLinkSpan(private val span: URLSpan) : ClickableSpan() {
    override fun onClick(widget: View) = span.onClick(widget)
}
