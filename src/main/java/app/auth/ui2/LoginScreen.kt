/*
 * Renders a sign-in form that first shows an email-detection step, then email and password fields
 * with submit, social, forgot-password and create-account actions. Typed text lives in remembered
 * state inside the composable. Request progress and errors arrive as RequestState parameters and
 * drive the loading and error visuals. Submissions go through submitForm, which packs both fields
 * into a map for the caller's onSubmit, while email-step results go to the AuthViewModel read from
 * the theme locals.
 */
package app.auth.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gogroopie.m.android.R
import app.auth2.AuthViewModel
import app.auth2.ThemeLocals
import app.nav.LocalRouteNavigator
import app.ui.components.ColorScheme
import app.ui.components.KeyboardState
import app.ui.components.LegalTextSign
import app.ui.components.SubmitButton
import app.ui.components.formInput
import app.util3.AppHelpers
import app.common.keyboardAsState
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.RequestState

/**
 * The caller owns all request state and handles submission, so this composable only keeps the
 * typed text and reports edits through onFieldChange.
 */
@Composable
fun LoginScreen(
    email: String = "",
    mode: Int = 0,
    rememberMe: Boolean,
    socialResponse: RequestState,
    emailResponse: RequestState?,
    loginResponse: RequestState,
    isEmailStep: Boolean,
    onSubmit: (Map<String, String>) -> Unit,
    onFieldChange: () -> Unit
) {
    val routeNavigator = LocalRouteNavigator.current
    // Read as AuthViewModel so the email step can call submitEmail on it directly.
    val appState = ThemeLocals.LocalAppState.current as AuthViewModel
    val keyboardController = LocalSoftwareKeyboardController.current
    // Both fields are remembered so typed text survives recomposition, and the email field starts
    // empty rather than from the email parameter.
    val emailInput = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    var keyboardStateOpened = keyboardAsState( )
    val coroutineScope = rememberCoroutineScope()
    // Job started by the last email change
    val pendingJob = remember { AtomicReference<Job?>(null) }
    var colors = AppHelpers.getColors()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Column is inline, so the return below leaves LoginScreen itself: during the email
            // step nothing after DetectEmail is drawn, including the bottom create-account row.
            if (isEmailStep) {
                DetectEmail(
                    screenType = "login",
                    isSubmitLoading = socialResponse.isLoading(),
                    state = emailResponse,
                    onSubmit = { result -> appState.submitEmail(result) }
                )
                return
            }
            // Show error message at top if there's an authentication error
            AnimatedVisibility(
                visible = loginResponse.isError() && loginResponse.error?.code != 12 || socialResponse.isError(),
                content = ErrorMessageContent(loginResponse, socialResponse, 0)
            )
            // The error banner above is shown when login has an error whose code is not 12, or
            // when the social request has any error, because && binds tighter than ||. A login
            // error with code 12 and no social error keeps the banner hidden. This legal text
            // appears whenever login is not in error.
            AnimatedVisibility(visible = !loginResponse.isError()) {
                LegalTextSign(
                    action = "Sign In"
                )
            }

            // Each edit launches onFieldChange in a coroutine, stores that job in pendingJob and
            // cancels the job from the previous edit. Typing "a" then "b" quickly cancels the
            // first launch if it has not yet run.
            formInput(
                value = emailInput.value,
                label = "Your email",
                mode = ColorScheme.DARK,
                onValueChange = { value ->
                    emailInput.value = value
                    pendingJob.getAndSet(coroutineScope.launch { onFieldChange() })?.cancel()
                }
            )

            // Unlike the email field, password edits call onFieldChange directly, and the
            // keyboard's Go key submits the same way as the Sign In button.
            formInput(
                value = password.value,
                label = "Enter password",
                mode = ColorScheme.DARK,
                onValueChange = {
                    password.value = it
                    onFieldChange()
                },
                onAction = { submitForm(keyboardController, onSubmit, emailInput, password) },
                isPassword = true,
                imeAction = ImeAction.Go
            )

            // Row with the eye icon and the forgot-password link
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(R.drawable.eye_view),
                    contentDescription = "",
                    modifier = Modifier
                        .width(20.dp)
                        .padding(top = 100.dp, bottom = 30.dp),
                    tint = Color.White,
                )
                // Tapping the link asks the navigator to switch to the screen named forgot.
                Text("Forgot your password?", modifier = Modifier.clickable {
                    routeNavigator.onScreenChange("forgot")
                },color = Color.White, fontSize = 16.sp)
            }
            // This is true only while the login request is loading, which puts the button into its
            // loading state.
            val signInEnabled = loginResponse?.isLoading() == true
            SubmitButton(
                text = "Sign In",
                isLoading = signInEnabled,
                onClick = { submitForm(keyboardController, onSubmit, emailInput, password) })

            // Social sign-in receives the email parameter, not the text typed into the field.
            SocialButtons(email, "login", -1)

            LegalTextSign(action = "Sign In")

            // Empty row with the same height as the bottom link
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .height(80.dp)
            ) {
            }
        }

        // Create Account Link - Fixed at bottom
        if (keyboardStateOpened.value != KeyboardState.Opened) {

            // This row is aligned to the bottom of the Box, so it overlays the scrolling column.
            // The column ends in an empty row of the same 80 dp height so its last content can
            // scroll clear of this row. The row is dropped while the keyboard is open.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(colors.surface)
                    .align(Alignment.BottomCenter)
                    .clickable {
                        routeNavigator.onScreenChange("create")
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "CREATE ACCOUNT",
                    color = colors.text,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Hides the keyboard, then reads both states at call time, so the map holds the latest text under
 * the keys email and password. Empty fields are passed on as empty strings.
 */
fun submitForm(
    keyboardController: SoftwareKeyboardController?,
    onSubmit: (Map<String, String>) -> Unit,
    email: MutableState<String>,
    password: MutableState<String>
) {
    keyboardController?.hide()
    onSubmit(mapOf("email" to email.value, "password" to password.value))
}
