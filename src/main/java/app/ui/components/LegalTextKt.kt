/*
 * Builds one legal consent sentence as styled, annotated text and shows it as clickable text. The
 * theme picks the text and link colours, and the action and recipient words are put into the
 * opening clause. Each of the three link phrases is wrapped in a string annotation tagged terms,
 * privacy or cookies. The click handler is built from this same annotated string and the current
 * route navigator, so a tapped character offset can be matched against those tags.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.screens.LegalLinkClickHandler
import app.nav.LocalRouteNavigator
import app.nav.RouteNavigator
import app.util3.AppHelpers

@Composable
fun LegalTextUpdate(theme: String, action: String = "UPDATE", recipients: String = "your selected emails") {

    // The navigator is passed to the click handler, which is rebuilt whenever the navigator or the
    // text changes.
    val navigator: RouteNavigator = LocalRouteNavigator.current

    var textColor = AppHelpers.getColors().textColor
    var linkColor = Color.White
    // The comparison is exact and case-sensitive, so only "light" switches palettes. Any other
    // value keeps the default text colour with white links.
    if(theme == "light") {
        textColor = AppHelpers.getColors().lightTextColor
        linkColor = AppHelpers.getColors().linkColor
    }

    val termsAndPrivacy = buildAnnotatedString {
        // The paragraph style wraps the whole sentence, so the 26sp line height applies to every
        // wrapped line, not just the first.
        withStyle(style = ParagraphStyle(lineHeight = 26.sp)) {
            withStyle(style = SpanStyle(color = textColor, fontWeight = FontWeight.Bold)) {
                append("By clicking $action,")
            }
            withStyle(style = SpanStyle(color = textColor)) {
                append(" you agree to receive $recipients & accept our ")
            }
            // Each push/pop pair limits the annotation to the link text appended between them.
            // Without the pop, the plain text that follows would carry the tag too and become
            // clickable.
            pushStringAnnotation(tag = "terms", annotation = "2")
            withStyle(style = SpanStyle(color = linkColor)) {
                append("T&Cs")
            }
            pop()
            withStyle(style = SpanStyle(color = textColor)) {
                append(", ")
            }
            // The same push/pop scoping applies, so only "Privacy" carries the privacy tag.
            pushStringAnnotation(
                tag = "privacy",
                annotation = "3"
            )
            withStyle(style = SpanStyle(color = linkColor)) {
                append("Privacy")
            }
            pop()
            withStyle(style = SpanStyle(color = textColor)) {
                append(" & ")
            }
            // The same scoping applies here; only "Cookie policy" carries the cookies tag.
            pushStringAnnotation(
                tag = "cookies",
                annotation = "6"
            )
            withStyle(style = SpanStyle(color = linkColor)) {
                append("Cookie policy")
            }
            pop()
            withStyle(style = SpanStyle(color = textColor)) {
                append(". You can change preferences & unsubscribe any time.")
            }
        }
    }

    // UI to display the legal text with clickable links
    ClickableText(
        text = termsAndPrivacy,
        modifier = Modifier.padding(horizontal = 40.dp, vertical = 20.dp),
        onClick = remember(termsAndPrivacy, navigator) { LegalLinkClickHandler(termsAndPrivacy, navigator, 2) }
            .let { handler -> { offset: Int -> handler.invoke(offset) } }
    )
}
