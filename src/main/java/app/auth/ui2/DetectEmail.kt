/*
 * Composable form that asks for an email when none was detected. It shows an error bubble, an
 * email field bound to a remembered local state, and a submit button that hands the entered email
 * to onSubmit. The bubble's heading and text switch to the request's error whenever state carries
 * one.
 */
package app.auth.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import state.RequestState
import app.ui.components.ColorScheme
import app.ui.components.SubmitButton
import app.ui.components.formInput
import app.ui.components.NotificationBubble
import app.deal.block.ActionLambda
import app.profile.menu.StateSetter

@Composable
fun DetectEmail(
    screenType: String,
    isSubmitLoading: Boolean,
    state: RequestState?,
    onSubmit: (String) -> Unit
) {
    // Kept across recompositions but local to this composable, so the typed email is lost when the
    // form leaves composition.
    val emailState = remember { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        var errorHeading = "Unable to detect your email";
        var errorMessage = "Please provide an email to continue";
        // With an error present its message replaces the default text, and the default stays if
        // that message is null.
        if (state?.error != null) {
            errorHeading = "Oops, there is an error"
            errorMessage = state.error?.message ?: errorMessage
        }
        NotificationBubble(
            errorHeading, errorMessage, 230f, 80f
        )
        // The "login" screenType gets the dark scheme; any other value gets the light one.
        formInput(
            value = emailState.value,
            label = "Your email",
            mode = if (screenType == "login") ColorScheme.DARK else ColorScheme.LIGHT,
            onValueChange = remember { StateSetter(@Suppress("UNCHECKED_CAST") (emailState as MutableState<Any?>), 5) })
        // Keyed on onSubmit, so a new callback rebuilds the click action; the wrapper calls the
        // ActionLambda and discards its result.
        SubmitButton(
            text = "Submit",
            isLoading = isSubmitLoading,
            onClick = remember(onSubmit) { ActionLambda(12, onSubmit, emailState).let { action -> { action(); Unit } } })
    }
}
