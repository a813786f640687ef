/*
 * Renders an HTML string as Compose text with styled, tappable links. Html.fromHtml parses the
 * markup into a Spanned. Its plain text is copied into an AnnotatedString, and each URLSpan range
 * gets a "URL" string annotation plus an underlined link-colour style. On tap, ClickableText gives
 * the character offset, the annotation covering it is looked up, and its URL is opened with an
 * ACTION_VIEW intent through the composition's Context.
 */
package app.ui.components

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.style.URLSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

@Composable
@JvmName("htmlText")
fun ClickableHtmlText(
    htmlContent: String,
    color: Color,
    linkColor: Color,
    fontSize: TextUnit
) {
    val context = LocalContext.current

    val annotatedString = buildAnnotatedString {
        val spanned = Html.fromHtml(
            htmlContent,
            Html.FROM_HTML_MODE_COMPACT
        )

        // Appending the Spanned's own text keeps character offsets identical, so span start and
        // end can be reused unchanged as annotation ranges; formatting other than links is not
        // carried over.
        append(spanned.toString())

        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)

            // The "URL" tag must match the tag queried in onClick, or taps find nothing.
            addStringAnnotation("URL", span.url, start, end)
            addStyle(
                style = SpanStyle(
                    color = linkColor,
                    textDecoration = TextDecoration.Underline
                ),
                start = start,
                end = end
            )
        }
    }

    val customTextStyle = MaterialTheme.typography.bodyLarge.copy(
        color = color,
        fontSize = fontSize)

    ClickableText(
        text = annotatedString,
        style = customTextStyle,
        onClick = { offset ->
            annotatedString.getStringAnnotations("URL", offset, offset)
                .firstOrNull()?.let {
                    // Runs only when an annotation covers the tapped offset; taps on plain text do
                    // nothing.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(it.item))
                    )
                }
        }
    )
}
