/*
 * Collects a star rating and free-text feedback for one order and passes a FeedbackRequest to the
 * caller's submitFeedback callback. Local state holds the text, the rating (0 meaning none
 * picked), a loading flag and per-field error text keyed by "rating" and "feedback". The Send
 * handler fills in the errors and submits only when both inputs are set. The caller then reports
 * progress through feedbackResponse: its success or error state clears the flag and picks the
 * modal drawn inside LoaderWrapper, whose confirm button calls goBack.
 */
package app.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColors
import app.ui.components.LoaderWrapper
import app.ui.components.SubmitButton
import app.ui.components.formInput
import app.profile.model.FeedbackRequest
import app.profile.model.UserOrder
import state.RequestState

@Composable
fun FeedbackScreen(
    order: UserOrder,
    feedbackResponse: RequestState,
    submitFeedback: (FeedbackRequest) -> Unit,
    goBack: () -> Unit,
) {
    // Kept across recompositions with remember only, so the typed text is not restored if the
    // screen is recreated.
    val feedback = remember { mutableStateOf("") }
    // Zero means no star chosen, and the Send handler treats it as a missing rating.
    val selectedRating = remember { mutableIntStateOf(0) }
    // Only Send sets this, so the overlay condition needs a submission started from this screen,
    // not just a response that is already loading.
    val isLoading = remember { mutableStateOf(false) }
    // An empty string means no error for that key, and the fields below show an error only for
    // non-empty text.
    val errors = remember {
        mutableStateMapOf(
            "rating" to "",
            "feedback" to ""
        )
    }
    // Only a finished request (success or error) clears the local flag, so the overlay condition
    // at the LoaderWrapper below can turn false again. Re-runs whenever a new response object
    // arrives.
    LaunchedEffect(feedbackResponse) {
        if (feedbackResponse.isSuccess() || feedbackResponse.isError()) {
            isLoading.value = false
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(LocalColors.current.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = order.fullTitle,
            modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp),
            color = LocalColors.current.neutral700,
            fontSize = 17.sp
        )
        // Each value the RatingBar reports becomes the new rating; choosing 4 stores 4 and clears
        // the zero that blocks submission.
        RatingBar(rating = selectedRating.intValue, onChangeSelectedRating = {
            selectedRating.intValue = it
        }, showError = errors["rating"] != null && errors["rating"]!!.isNotEmpty(), errorText = errors["rating"] ?: "")
        formInput(
            value = feedback.value,
            onValueChange = {
                feedback.value = it
            },
            isError = errors["feedback"] != null && errors["feedback"]!!.isNotEmpty(),
            supportingText = errors["feedback"] ?: "",
            minLines = 6,
            maxLines = 6,
            label = "Please let us know your thoughts"
        )
        // The button's spinner follows feedbackResponse directly, not the local flag. On each
        // click both error keys are rewritten from App.Validation.isEmpty, so an old error clears
        // once its field is filled. Whether to submit depends on the local zero and empty-string
        // checks, not on that returned text.
        SubmitButton(
            text = "Send",
            isLoading = feedbackResponse.isLoading(),
            onClick = {

                val ratingIsEmpty = selectedRating.intValue == 0
                val feedbackIsEmpty = feedback.value.isEmpty()
                errors["rating"] = App.Validation.isEmpty(selectedRating.intValue)
                errors["feedback"] = App.Validation.isEmpty(feedback.value)

                if(!ratingIsEmpty && !feedbackIsEmpty) {
                    // Set before the callback so the overlay condition can hold as soon as the
                    // response turns to loading.
                    isLoading.value = true
                    // dealId and orderId come from the order passed in, and rating and feedback
                    // come from the current input; a rating of 3 with the text "Good" sends rating
                    // = 3 and feedback = "Good".
                    submitFeedback(FeedbackRequest(
                            dealId = order.dealId,
                            feedback = feedback.value,
                            rating = selectedRating.intValue,
                            orderId = order.orderId,
                    ))
                }
            }
        )
        HelperTextWithLink()
    }

    // The overlay flag needs both the response's loading state and the local flag, while the
    // content lambda picks a modal from the response state.
    LoaderWrapper(feedbackResponse.isLoading() && isLoading.value) {
        if(feedbackResponse.isSuccess()) {
            // The single button calls goBack, and because cancelLabel and onCancel are null no
            // second action is passed.
            AlertModal.render(
                title = "Thanks for your feedback!",
                buttonLabel = "OK",
                onConfirm = goBack,
                cancelLabel = null,
                onCancel = null,
            )
        } else if (feedbackResponse.isError()) {
            // orEmpty covers a null error or message. The match is a substring test on the message
            // text, so if that wording changes, no modal is shown.
            if (feedbackResponse.error?.message.orEmpty().contains("You've already given feedback on this deal")) {
                AlertModal.render(
                    title = "You've already given feedback on this deal. Due to deal changes or reboots, you can give it again.",
                    buttonLabel = "OK",
                    onConfirm = goBack,
                    cancelLabel = null,
                    onCancel = null,
                )
            }
        }
    }
}
