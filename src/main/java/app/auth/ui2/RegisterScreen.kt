/*
 * Builds the registration screen in Compose. When showSocialButtons is true, it renders only the
 * email-detection block and leaves. Otherwise it shows an error banner, an email and password
 * form, a subscribe toggle, sign-up and social buttons, legal text, and a login bar pinned to the
 * bottom. The form values live in remembered state inside registerScreen. submitRegister reads
 * them, and both the password field's Go action and the Sign up button call it, so both paths send
 * the same map. When enabled, email edits also launch a cache update, and each new edit cancels
 * the previous one.
 */
package app.auth.ui2

import addAnalytic.FormFieldCacheManager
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth2.AuthViewModel
import app.auth2.ThemeLocals
import app.ui.components.DialogComposables
import app.nav.NavigatorLocal
import app.ui.components.ColorScheme
import app.ui.components.KeyboardState
import app.ui.components.LegalTextSign
import app.ui.components.RadioButton
import app.ui.components.SubmitButton
import app.ui.components.formInput
import app.common.keyboardAsState
import app.util3.AppHelpers
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.RequestState

/**
 * Register screen: social buttons, or the email/password form with a login bar at the bottom.
 */
@Composable
fun registerScreen(
    source: String = "",
    position: Int = 0,
    initialRegisterEmail: String,
    enabled: Boolean,
    emailResponse: state.RequestState?,
    socialResponse: state.RequestState,
    registerResponse: state.RequestState,
    showSocialButtons: Boolean,
    onSubmit: (Map<String, String>) -> Unit,
    onFieldChange: () -> Unit,
) {
    val navigator = NavigatorLocal.current
    // The app-state local is cast, so this screen needs that local to hold an AuthViewModel; any
    // other value makes the cast throw a ClassCastException.
    val viewModel = ThemeLocals.LocalAppState.current as AuthViewModel
    // The subscription agreement dialog; confirming it checks the subscribe box.
    val agreementOpen = remember { mutableStateOf(false) }

    // Seeded from initialRegisterEmail on first composition only; because remember has no key, a
    // later change to that parameter does not reset what the user typed.
    val registerEmail = remember { mutableStateOf(initialRegisterEmail) }
    val password = remember { mutableStateOf("") }
    // Starts checked, so unless the user taps the row the submitted map carries subscribe as "1"
    // and SocialButtons receives 1.
    val subscribeselected = remember { mutableStateOf(true) }
    // Read as state, so opening or closing the keyboard recomposes the screen and shows or hides
    // the login bar at the bottom.
    val keyboardState by keyboardAsState()
    val controller = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    // Holds the last job started by the email field so it can be cancelled on the next change
    val jobReference = remember { AtomicReference<Job?>(null) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppHelpers.getColors().v)
    ) {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // In this mode the email entered goes to viewModel.submitEmail, and the loading flag
            // comes from the social response rather than the register response.
            if (showSocialButtons) {
                // Social auth + email detection
                DetectEmail(
                    screenType = "register",
                    isSubmitLoading = socialResponse.isLoading(),
                    state = emailResponse,
                    onSubmit = remember(viewModel) {
                        { email: String -> viewModel.submitEmail(email) }
                    }
                )
                // Column is inline, so this return exits registerScreen itself: the form, the
                // login bar and the subscription dialog below are not composed in this mode.
                return
            }

            // The banner appears when either the register or the social request has failed, so a
            // social-login error also shows here.
            AnimatedVisibility(
                visible = registerResponse.isError() || socialResponse.isError(),
                content = ErrorMessageContent(registerResponse, socialResponse, 1)
            )

            AnimatedVisibility(visible = !registerResponse.isError()) {}

            // Email/password form
            Column(
                modifier = Modifier.background(AppHelpers.getColors().x),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val formFieldCache = FormFieldCacheManager()
                formInput(
                    value = registerEmail.value,
                    label = "Your email",
                    mode = ColorScheme.LIGHT,
                    onValueChange = remember(onFieldChange, enabled, formFieldCache, jobReference, coroutineScope, position, source) {
                        { text: String ->
                            onFieldChange()
                            // The local value updates on every keystroke, whether or not enabled
                            // is set, so the field stays editable.
                            registerEmail.value = text
                            // With enabled false, only the local state changes and no cache update
                            // is launched.
                            if (enabled) {
                                // getAndSet stores the new job and returns the previous one, which
                                // is then cancelled. For example, typing "a" then "ab" quickly
                                // cancels the "a" update if it has not finished yet, leaving the
                                // "ab" update running.
                                jobReference.getAndSet(
                                    coroutineScope.launch {
                                        formFieldCache.updateField("email", text, position, source)
                                    }
                                )?.cancel()
                            }
                        }
                    }
                )
                formInput(
                    value = password.value,
                    label = "Enter password",
                    mode = ColorScheme.LIGHT,
                    onValueChange = remember(onFieldChange) {
                        { text: String ->
                            onFieldChange()
                            // The password is only kept in local state here; it leaves the screen
                            // through submitRegister.
                            password.value = text
                        }
                    },
                    isPassword = true,
                    imeAction = ImeAction.Go,
                    onAction = remember(controller, onSubmit) {
                        { submitRegister(controller, onSubmit, registerEmail, password, subscribeselected) }
                    }
                )
            }
            // Subscribe checkbox
            val c = AppHelpers.getGaps().c
            // The whole row toggles subscribe. The text inside it has its own click handler, which
            // opens the agreement dialog.
            Row(
                modifier = Modifier
                    .padding(top = c * 2)
                    .padding(horizontal = c * 2)
                    .clickable(onClick = remember { { subscribeselected.value = !subscribeselected.value } }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // RadioButton only reflects the current subscribe value; the toggling is done by
                // the row's click.
                RadioButton(selected = subscribeselected.value)
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("I agree to receive emails featuring offers")
                        }
                        append(" and understand I can unsubscribe any time.")
                    },
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .clickable(onClick = remember { { agreementOpen.value = true } }),
                    color = AppHelpers.getColors().p
                )
            }
            // Sign up button
            SubmitButton(
                text = "Sign up",
                isLoading = registerResponse.isLoading(),
                onClick = remember(controller, onSubmit) {
                    { submitRegister(controller, onSubmit, registerEmail, password, subscribeselected) }
                }
            )
            // Social login buttons
            SocialButtons(source, "register", if (subscribeselected.value) 1 else 0)
            // Legal text
            LegalTextSign(action = "Sign Up", theme = "light")
            // Spacer
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .height(80.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {}
        }

        // Login bar at the bottom, hidden while the keyboard is open
        if (keyboardState != KeyboardState.Opened) {
            // BottomCenter alignment inside the Box places the bar over the bottom of the
            // scrolling column instead of after it.
            val loginModifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(AppHelpers.getColors().w)
                .align(Alignment.BottomCenter)
                .clickable(onClick = remember(navigator, source, position) {
                    {
                        // Switches the flow from register to the login screen, carrying over the
                        // same source and position this screen received.
                        navigator.onScreenChange("login/$source/$position")
                    }
                })

            Row(
                modifier = loginModifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "LOG IN",
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    val dialogMessage = "You are consenting to receiving email updates about local Offers near you based on your location.  You can opt out at any time."
    // The dialog is composed outside the Box, and its visibility follows agreementOpen; dismissing
    // it leaves the subscribe value untouched.
    DialogComposables.showDialog(
        title = "Subscription Agreement",
        visible = agreementOpen.value,
        onDismiss = { agreementOpen.value = false },
    ) {
        Text(dialogMessage)
        // The dialog only ever sets subscribe to true; unchecking happens only through the row's
        // toggle.
        SubmitButton(text = "OK", onClick = {
            subscribeselected.value = true
            agreementOpen.value = false
        })
    }
}

/**
 * Hides the soft keyboard, then hands onSubmit a map with three string entries: email, password
 * and subscribe as "1" or "0". It reads each MutableState when it is called, so the lambdas that
 * call it get the latest input even though their remember keys do not include these states.
 */
fun submitRegister(
    controller: SoftwareKeyboardController?,
    onSubmit: (Map<String, String>) -> Unit,
    registerEmail: MutableState<String>,
    password: MutableState<String>,
    subscribeselected: MutableState<Boolean>
) {
    // The keyboard controller can be null, and the safe call then skips hiding but still submits.
    controller?.hide()
    onSubmit(
        mapOf(
            "email" to registerEmail.value,
            "password" to password.value,
            "subscribe" to if (subscribeselected.value) "1" else "0"
        )
    )
}
