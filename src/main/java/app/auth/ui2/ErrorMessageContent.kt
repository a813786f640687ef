/*
 * Builds the error bubble content for the login or register screen as a composable lambda. The
 * title comes from state's error message, else fallbackState's, else an empty string. A 403 on
 * state replaces the title with a kind-specific text and asks the user to wait; every other case
 * says "Please try again".
 */
package app.auth.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import state.RequestState
import app.ui.components.NotificationBubble

// kind 0 is the login screen, any other kind the register screen
fun ErrorMessageContent(
    state: RequestState,
    fallbackState: RequestState,
    kind: Int
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val errorResponse = state.error
    var errorTitle = errorResponse?.message
    if (errorTitle == null) {
        val fallbackError = fallbackState.error
        errorTitle = if (fallbackError != null) fallbackError.message else ""
    }
    val errorMessage: String

    if (errorResponse == null || errorResponse.code != 403) {
        errorMessage = "Please try again"
    } else {
        // For example, code 403 with kind 0 gives the sign-in text, and with kind 1 the sign-up
        // text.
        errorTitle = when (kind) {
            0 -> "We are unable to sign you in right now"
            else -> "We are unable to sign you up right now"
        }
        errorMessage = "Please try again after few minutes"
    }

    NotificationBubble(
        text = errorTitle,
        hint = errorMessage,
        verticalPadding = 60f
    )
}
