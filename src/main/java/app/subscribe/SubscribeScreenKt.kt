/*
 * Builds the newsletter subscribe screen: a header, an email field shown only to users who are not
 * subscribed, a Continue button, and an error dialog and a success dialog. Submitting goes through
 * submitEmail, which for subscribed users opts every loaded segment in through
 * updateSubscriptions, starts loadEmailSubscription for a non-empty email, or stores an error
 * state and opens the error dialog. LaunchedEffects keyed on updateSubscriptionResponse and
 * joinResponse react to the results: on success they reload the subscription state, and on error
 * they open the error dialog. Remembered MutableStates link the effects, the dialogs and
 * submitEmail, and setSubscribed and setLoading let other code write these flags.
 */
@file:JvmName("SubscribeScreenKt")

package app.subscribe

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.loading.CartController
import app.loading.DealUseCasesLocal
import app.loading.SubscriptionState
import app.nav.NavigatorLocal
import app.ui.components.BorderButton
import app.ui.components.DialogComposables
import app.ui.components.DividerWithText
import app.ui.components.LegalTextUpdate
import app.ui.components.MessageType
import app.ui.components.SubmitButton
import app.ui.components.formInput
import subscriptions.model.SubscriptionsResponse
import state.ApiState
import state.RequestState
import app.loading.LoadingOverlay
import app.theme.Theme.colors as Colors
import app.theme.Theme.gaps as Gaps
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun SubscribeScreen(
    subscribed: Boolean,
    subscriptionState: SubscriptionState,
    onFieldChange: () -> Unit)
{
    val navigator = NavigatorLocal.current
    // This value is also passed to submitEmail as its CartController, so the effects and the
    // submit path share one state holder.
    val viewModel = DealUseCasesLocal.current

    // Horizontal inset used by both header texts.
    val padding = 40.dp
    val emailState = remember { mutableStateOf("") }
    val controller = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    // Remembered across recompositions, so each keystroke can reach and cancel the job started by
    // the keystroke before it.
    val thisJob = remember { AtomicReference<Job?>(null) }
    val showDialog = remember { mutableStateOf(false) }
    val showSubscribed = remember { mutableStateOf(false) }
    // toastEmail holds the join message while a join is running; toastSubscribedEmail keeps a copy
    // for the success dialog because toastEmail is cleared on every outcome.
    val toastEmail = remember { mutableStateOf("") }
    val toastSubscribedEmail = remember { mutableStateOf("") }
    // Raised by submitEmail only when a request is sent, and cleared by each result handler and by
    // both dialogs' buttons.
    val showLoadingProgressIndicator = remember { mutableStateOf(false) }

    // Restarts whenever the update response object changes; a result that is still loading or idle
    // falls to the empty else branch and changes nothing.
    LaunchedEffect(subscriptionState.updateSubscriptionResponse) {
        val temp = subscriptionState.updateSubscriptionResponse
        when {
            temp.isSuccess() -> {
                LoadingOverlay.hide()
                navigator.pop()
                viewModel.loadSubscriptionState(StateUseCases.SubscriptionPayload.LOAD)
                // The toast shows only when the completed result carries data, but the screen is
                // popped and state reloaded either way.
                if (temp.`data` != null) ToastUtil.showToast("Subscription updated")
            }
            // On failure the overlay is hidden and the error dialog opens; that dialog then reads
            // the failure message from the response.
            temp.isError() -> {
                LoadingOverlay.hide()
                toastEmail.value = ""
                showLoadingProgressIndicator.value = false
                showDialog.value = true
            }
            else -> {}
        }
    }

    // Runs before the effect below (which clears the loading flag the flow waits on): event code 1
    // leaves its message in toastEmail for the "Subscription" dialog, any other goes on to
    // choose_categories.
    LaunchedEffect(subscriptionState.joinResponse) {
        SubscribePlanFlow(subscriptionState, viewModel, navigator, showLoadingProgressIndicator, toastEmail, showDialog, showSubscribed, toastEmail).run()
    }
    // Reacts to the same join result as the flow above: success reloads state and opens the
    // success dialog, and error opens the error dialog.
    LaunchedEffect(subscriptionState.joinResponse) {
        val temp = subscriptionState.joinResponse
        when {
            temp.isSuccess() -> {
                viewModel.loadSubscriptionState(
                    StateUseCases.SubscriptionPayload.LOAD)
                showLoadingProgressIndicator.value = false
                // This copy must come before the clear on the next line, or the success dialog
                // would show an empty message.
                toastSubscribedEmail.value = toastEmail.value
                toastEmail.value = ""
                showSubscribed.value = true
            }
            temp.isError() -> {
                toastEmail.value = ""
                showLoadingProgressIndicator.value = false
                showDialog.value = true
            }
            else -> {}
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tapping the header image also navigates home.
        Image(
            painter = painterResource(id = 2131165564),
            modifier = Modifier.fillMaxWidth().clickable {
                navigator.navigateToHome() },
            contentDescription = "Subscribe to our newsletter",
            contentScale = ContentScale.Fit
        )

        Text(
            "Subscribe",
            color = Colors.headerText,
            modifier = Modifier.padding(start = padding, end = padding, top = Gaps.normal, bottom = 0.dp),
            fontSize = 42.sp
        )

        Text(
            "to our newsletter",
            color = Colors.headerSubText,
            modifier = Modifier.padding(start = padding, end = padding, top = 0.dp, bottom = Gaps.low),
            fontSize = 32.sp
        )

        // Subscribed users get no email field, and for them Continue opts them in to all segments
        // instead.
        if (!subscribed) {
            formInput(
                value = emailState.value,
                label = "Email",
                onValueChange = {
                    emailState.value = it
                    // Replace the previously launched field-change job with a new one
                    thisJob.getAndSet(coroutineScope.launch { onFieldChange() })?.cancel()
                },
                onAction = {
                    submitEmail(
                        subscribed,
                        viewModel,
                        controller,
                        showLoadingProgressIndicator,
                        emailState,
                        showDialog
                    )
                },
                imeAction = ImeAction.Go
            )
        }
        LegalTextUpdate(
            "light",
            "on CONTINUE",
            "emails featuring Shopping and Travel offers"
        )
        SubmitButton(
            text = "Continue",
            paddingTop = Gaps.normal,
            isLoading = subscriptionState.joinResponse.isLoading() || subscriptionState.updateSubscriptionResponse.isLoading()
        ) {
            submitEmail(
                subscribed,
                viewModel,
                controller,
                showLoadingProgressIndicator,
                emailState,
                showDialog
            )
        }
        DividerWithText()
        BorderButton(
            text = "Continue Shopping",
            topPadding = Gaps.normal,
        ) {
            navigator.navigateToHome()
        }
    }
    DialogComposables.showDialog(
        title = "Oops, there is an error",
        visible = showDialog.value,
        onDismiss = { showDialog.value = false }) {
        // The message of the step that failed: the join, the update or the email check.
        val failed = listOf(subscriptionState.joinResponse, subscriptionState.updateSubscriptionResponse, subscriptionState.subscriptions)
            .let { if (!subscribed && emailState.value.isEmpty()) it.reversed() else it }
        // If none of the three holds an error, the dialog shows blank text.
        Text(failed.firstNotNullOfOrNull { it.error?.message }.orEmpty(), fontSize = 16.sp)
        // Resets the dialog, the loading flag and the pending message together.
        BorderButton("Got it", enabled = true, topPadding = 10.dp) {
            showDialog.value = false
            showLoadingProgressIndicator.value = false
            toastEmail.value = ""
        }
    }
    // Shows the message copied into toastSubscribedEmail when the join succeeded.
    DialogComposables.showDialog(
        title = "Subscription",
        visible = showSubscribed.value,
        status = MessageType.SUCCESS,
        onDismiss = { showSubscribed.value = false }) {
        Text(toastSubscribedEmail.value, fontSize = 16.sp)
        // "Got it" also navigates home, while a plain dismiss only hides the dialog.
        BorderButton("Got it", enabled = true, topPadding = 10.dp) {
            showLoadingProgressIndicator.value = false
            showSubscribed.value = false
            navigator.navigateToHome()
        }
    }
}

private fun submitEmail(
    subscribed: Boolean,
    viewModel: CartController,
    controller: SoftwareKeyboardController?,
    showLoadingProgressIndicator: MutableState<Boolean>,
    emailState: MutableState<String>,
    showDialog: MutableState<Boolean>)
{
    // The loading flag and overlay are raised only on the paths that send a request.
    if (subscribed) {
        // Reads the segments of the currently loaded subscriptions; if the data is not loaded or
        // is not a SubscriptionsResponse, this is null.
        val segments = (viewModel.uiState.value.subscriptions.`data` as SubscriptionsResponse?)?.segments?.toMap()
        // With null or empty segments, nothing is sent and no dialog opens, so the press has no
        // visible effect.
        if (segments?.isNotEmpty() == true) {
            // Opt in to every known segment
            val newSegments = segments.mapValues { 1 }
            (viewModel.uiState.value.subscriptions.`data` as SubscriptionsResponse?)?.copy(segments = newSegments)?.let {
                showLoadingProgressIndicator.value = true
                LoadingOverlay.show()
                viewModel.updateSubscriptions(it)
            }
        }
    } else {
        // The keyboard is hidden in both branches, whether or not an email was typed.
        controller?.hide()
        // Only emptiness is checked here, so any non-empty text, even a single space, is sent.
        if (emailState.value.length > 0) {
            showLoadingProgressIndicator.value = true
            LoadingOverlay.show()
            viewModel.loadEmailSubscription(emailState.value)
        } else {
            // The error is stored as the subscriptions state, which the error dialog reads first
            // when the email is empty.
            viewModel.setSubscriptions(
                ApiState("Please enter valid email")
            )
            showDialog.value = true
        }
    }
}

/** Writes a dialog or progress flag of the subscribe flows (also called from Java). */
fun setSubscribed(state: MutableState<Boolean>, value: Boolean) {
    // Writes the value with no check of which flag was passed in.
    state.value = value
}

/**
 * Like setSubscribed, this writes whatever flag it receives.
 */
fun setLoading(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
