/*
 * Builds the consent sentence as one annotated string, with the action in bold and three
 * link-colored phrases each tagged by a string annotation, and shows it as clickable text. A click
 * passes the character offset to a LegalLinkClickHandler built from that same text and the current
 * navigator.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.nav.NavigatorLocal
import app.compose.screens.LegalLinkClickHandler
import app.util3.AppHelpers

@Composable
public fun LegalTextSign(action: String, theme: String = "dark") {
    val navigator = NavigatorLocal.current
    // Only the exact value "light" selects the light palette; any other string, including the
    // default, gives neutral400 text and white links.
    val textColor = if (theme == "light") AppHelpers.colors.neutral900 else AppHelpers.colors.neutral400
    val link = if (theme == "light") AppHelpers.colors.colorLink else Color.White
    val annotatedText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = textColor,
                fontWeight = FontWeight.Bold
            )
        ) {
            append("""By clicking $action,""")
        }
        withStyle(
            style = SpanStyle(
                color = textColor
            )
        ) {
            append(""" you accept our """)
        }

        // Each push is closed by the matching pop, so only the link words carry the tag; with
        // action "Sign up" the T&Cs tag covers offsets 36 to 39.
        pushStringAnnotation(tag = "terms", annotation = "2")
        withStyle(
            style = SpanStyle(
                color = link
            )
        ) {
            append("T&Cs")
        }
        pop()


        withStyle(
            style = SpanStyle(
                color = textColor
            )
        ) {
            append(""", """)
        }

        pushStringAnnotation(tag = "privacy", annotation = "3")
        withStyle(
            style = SpanStyle(
                color = link
            )
        ) {
            append("Privacy")
        }
        pop()

        withStyle(
            style = SpanStyle(
                color = textColor
            )
        ) {
            append(""" and """)
        }

        pushStringAnnotation(tag = "cookies", annotation = "6")
        withStyle(
            style = SpanStyle(
                color = link
            )
        ) {
            append("Cookie policy")
        }
        pop()

    }
    ClickableText(
        text = annotatedText,
        modifier = Modifier.padding(vertical = 20.dp, horizontal = 80.dp),
        onClick = remember(annotatedText, navigator) { LegalLinkClickHandler(annotatedText, navigator, 1) }
            .let { handler -> { offset: Int -> handler.invoke(offset) } },
    )
}
