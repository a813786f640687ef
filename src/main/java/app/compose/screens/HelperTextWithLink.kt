/*
 * Shows a styled note under the feedback form and makes one word of it a tap target that opens an
 * external contact destination through the navigator. The annotated string nests a paragraph style
 * for line height, a grey small-text span, bold spans for two phrases and a link-coloured span. A
 * string annotation tagged "contact" covers only the tappable word, and ClickableText maps each
 * tap offset back to it.
 */
package app.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.LocalNavigator
import app.nav.NavigatorDestination
import app.theme.LocalColors

@Composable
fun HelperTextWithLink() {
    val navigator = LocalNavigator.current
    val neutral500 = LocalColors.current.neutral500
    val colorLink = LocalColors.current.colorLink
    val message = buildAnnotatedString {
        withStyle(
            style = ParagraphStyle(lineHeight = 26.sp)
        ) {
            withStyle(
                style = SpanStyle(
                    color = neutral500,
                    fontSize = 14.sp,
                    letterSpacing = 0.22.sp
                )
            ) {
                withStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                ) {
                    append("Please note: ")
                }
                append("Feedback is used to assess merchants and their deals will ")
                withStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                ) {
                    append("not ")
                }
                append("be seen by the Customer Support team. If you wish to contact Customer Support, please click ")
                // The annotation starts at the current end of the text, so it covers only what is
                // appended before pop, which here is the word "here".
                pushStringAnnotation(
                    tag = "contact",
                    annotation = "https://www.shop.example/contact"
                )
                withStyle(
                    style = SpanStyle(
                        color = colorLink,
                    )
                ) {
                    append("here")
                }
                // Closes the annotation range; without it the range would go on over any text
                // appended later in the builder.
                pop()
            }
        }
    }

    // getStringAnnotations(offset, offset) returns the annotations whose range holds the tapped
    // character, so a tap on plain text gets an empty list and does nothing.
    ClickableText(
        text = message,
        modifier = Modifier.padding(horizontal = 20.dp),
        onClick = { offset ->
            message.getStringAnnotations(offset, offset)
                .firstOrNull()?.let { annotation ->
                    if (annotation.tag == "contact") {
                        // Uses "Contacts" as the destination label and the annotation's stored
                        // string as the target.
                        navigator.navigate(
                            NavigatorDestination.External(
                                "Contacts",
                                annotation.item
                            )
                        )
                    }
                }
        }
    )
}
