/*
 * Shows a screen where the user edits how often each newsletter segment is sent and picks a break
 * length in days, starting from a SubscriptionsResponse. Local Compose state holds the segment
 * map, a subscribed flag, the break length and two dialog flags. Each edit rebuilds a response
 * through applyBreakDuration and passes it to onNewSegmentsData, and the Update button passes one
 * to onSubmit. After a submit, an effect waits one second, hides the success dialog and calls
 * onGoBack.
 */
package subscription.ui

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
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.Theme
import app.theme.Theme.colors
import app.theme.Theme.gaps
import app.ui.components.BorderButton
import app.ui.components.DialogComposables
import app.ui.components.LegalTextUpdate
import app.ui.components.SubmitButton
import app.ui.components.buttonPadding
import app.ui.components.MessageType
import subscriptions.data.segmentItems
import subscriptions.model.SubscriptionsResponse

@Composable
fun SubscriptionScreen(
    subscriptionResponse: SubscriptionsResponse?,
    onGoBack: () -> Unit,
    onSubmit: (SubscriptionsResponse) -> Unit,
    onNewSegmentsData: (SubscriptionsResponse) -> Unit
) {
    // A null response renders nothing, and the return comes before any remember call.
    if (subscriptionResponse == null) return

    // remember has no keys, so this state is seeded from the first response only, and later
    // responses passed in do not reset it.
    val segments = remember {
        mutableStateOf(subscriptionResponse.segments)
    }
    val scope = rememberCoroutineScope()
    // Subscribed means at least one segment has a nonzero frequency, so {1:0, 2:3} gives true
    // while {} or {1:0} gives false.
    var isSubscribed by remember {
        mutableStateOf(
            subscriptionResponse.segments.isNotEmpty() && subscriptionResponse.segments.values.any { it != 0 }
        )
    }
    var isSubmitted by remember { mutableStateOf(false) }
    // breakUntil is compared with epoch seconds, and the remaining time is turned into whole days
    // rounded up. For example, 90000 s left gives 90000/86400 ≈ 1.04, which becomes 2 days. A zero
    // or past breakUntil gives 0.
    val breakDuration = remember {
        val currentTime = (System.currentTimeMillis() / 1000).toInt()
        mutableFloatStateOf(
            if (subscriptionResponse.breakUntil > 0
                && subscriptionResponse.breakUntil - currentTime > 0
            )
                ceil((subscriptionResponse.breakUntil - currentTime) / (24.0 * 3600)).toFloat()
            else 0f
        )
    }

    var showSaveDialog by remember { mutableStateOf(false) }
    var showUnsubscribeDialog by remember { mutableStateOf(false) }

    // Keyed on isSubmitted, which is never set back to false, so this runs at most once after a
    // submit, and only while the save dialog is still showing.
    LaunchedEffect(isSubmitted) {
        if (isSubmitted && showSaveDialog) {
            scope.launch(Dispatchers.IO) {
                delay(1000)
                showSaveDialog = false
                // This launch passes no dispatcher, so it uses the scope's own context rather than
                // the IO dispatcher of the enclosing launch.
                scope.launch { onGoBack() }
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(colors.backgroundPrimary)
            .padding(vertical = gaps.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Manage subscriptions",
            color = colors.pageTitle,
            fontSize = 28.sp,
            modifier = Modifier.padding(start = gaps.large, top = gaps.large, end = 0.dp)
        )

        Text(
            text = "Tell us the newsletters you want to receive and how often",
            color = colors.neutral900,
            fontSize = 16.sp,
            modifier = Modifier.padding(horizontal = gaps.large, vertical = gaps.small)
        )
        // Only catalog entries whose id exists in the segment map get a row. Map ids with no
        // catalog entry are not shown, but they stay in the map and are still sent.
        segmentItems.forEach {
            val segment = segments.value[it.id]
            if (segment != null) {
                // The callback builds a new map with one entry replaced, so the state object sees
                // a change. It then recomputes the subscribed flag from all frequencies before
                // reporting.
                SegmentItem(
                    segmentTitle = it.title,
                    segmentDescription = it.description,
                    selectedOption = segment,
                    onSelectedOptionChanged = { value ->
                        segments.value = segments.value + (it.id to value)
                        isSubscribed = segments.value.values.any { frequency -> frequency != 0 }
                        onNewSegmentsData(applyBreakDuration(subscriptionResponse, breakDuration, segments))
                    }
                )
            }
        }

        // Subscribing turns every segment on, unsubscribing asks for confirmation first
        val onClickAction: () -> Unit = {
            if (isSubscribed) {
                showUnsubscribeDialog = true
            } else {
                // mapValues keeps every key and sets each frequency to 1.
                segments.value = segments.value.mapValues { 1 }
                isSubscribed = true
                onNewSegmentsData(applyBreakDuration(subscriptionResponse, breakDuration, segments))
            }
        }
        BorderButton(
            text = if (isSubscribed) "Unsubscribe" else "Subscribe",
            topPadding = buttonPadding,
            onClick = onClickAction,
            contentColor = if (isSubscribed) Color.White else Theme.colors.primary500
        )

        Text(
            text = "Break until",
            color = colors.pageTitle,
            fontSize = 28.sp,
            modifier = Modifier.padding(start = gaps.large, top = gaps.medium, end = 0.dp)
        )

        Text(
            text = "How long do you want to turn off GoGroopie newsletters",
            color = colors.neutral900,
            fontSize = 16.sp,
            modifier = Modifier.padding(horizontal = gaps.large, vertical = gaps.small)
        )

        // A break makes no sense without any active segment
        if (segments.value.isEmpty() || segments.value.values.all { it == 0 }) {
            // The reset runs during composition whenever no segment is active, so the slider shows
            // 0. It does not call onNewSegmentsData, so callers learn of it only through the next
            // rebuilt response. The check skips the write when the value is already 0.
            if (breakDuration.floatValue != 0f) {
                breakDuration.floatValue = 0f
            }
        }
        // The slider gets the segment map along with the value, and it reports a break in days,
        // which is stored as a float.
        ProfileSubscriptionSlider(
            selectedOptions = segments.value,
            value = breakDuration.floatValue,
            onValueChange = { days ->
                breakDuration.floatValue = days
                onNewSegmentsData(applyBreakDuration(subscriptionResponse, breakDuration, segments))
            }
        )

        // Setting showSaveDialog and isSubmitted in the same click meets both conditions of the
        // effect above, which starts the delayed return.
        SubmitButton(
            text = "Update",
            paddingTop = buttonPadding,
            onClick = {
                onSubmit(applyBreakDuration(subscriptionResponse, breakDuration, segments))
                showSaveDialog = true
                isSubmitted = true
            }
        )

        LegalTextUpdate("light")

        // Dialog to show after pressing "Update Subscription"
        DialogComposables.showDialog(
            title = "Update subscription",
            visible = showSaveDialog,
            status = MessageType.SUCCESS,
            onDismiss = { showSaveDialog = false },
            content = {}
        )

        // Warning Dialog for Unsubscribe
        DialogComposables.showDialog(
            title = "Unsubscribe?",
            visible = showUnsubscribeDialog,
            status = MessageType.WARNING,
            onDismiss = { showUnsubscribeDialog = false },
            content = {
                SubmitButton(
                    text = "Unsubscribe",
                    paddingTop = buttonPadding,
                    onClick = {
                        segments.value = segments.value.mapValues { 0 }
                        isSubscribed = false
                        showUnsubscribeDialog = false
                        onNewSegmentsData(applyBreakDuration(subscriptionResponse, breakDuration, segments))
                    }
                )
            }
        )
    }

}

/**
 * Builds the response to send by copying the original with the current segment map and a new
 * breakUntil. Other fields are kept as they were.
 */
fun applyBreakDuration(
    subscriptionResponse: SubscriptionsResponse, breakDuration: MutableFloatState, segments: MutableState<Map<Int, Int>>)
        : SubscriptionsResponse {
    val days = breakDuration.floatValue.toInt()
    val secondsInDay = 24 * 3600
    // The float days are truncated, not rounded, so 2.7 becomes 2 and breakUntil becomes now +
    // 172800 s. A 0-day break gives the current time rather than 0.
    val breakUntil = (System.currentTimeMillis() / 1000).toInt() + (days * secondsInDay)
    return subscriptionResponse.copy(breakUntil = breakUntil, segments = segments.value)
}
