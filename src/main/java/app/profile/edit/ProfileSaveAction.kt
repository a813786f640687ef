/*
 * Runs a form's submit step as a no-argument callback chosen by kind. Kinds 0 and 1 read four
 * string states at call time and pass them to a four-argument callback. The secondary constructor
 * fixes kind 2 and places the feedback form's error map, comment, rating, callback and order into
 * the untyped slots. Kind 2 validates, republishes the errors into observable state, and submits
 * only when validation yields no message.
 */
package app.profile.edit

import app.profile.model.FeedbackRequest
import app.validation.FormDefaults
import app.validation.FormValidator
import app.profile.model.UserOrder
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Kind 0/1: calls onSubmit with the four profile field values.
 * Kind 2: validates the rating and feedback fields, stores the errors, and
 * invokes onFeedbackSubmit with a FeedbackRequest when there are none.
 */
internal class ProfileSaveAction(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val e: Any?,
    private val kind: Int,
) : Function0<Unit> {

    /**
     * Slot order matters: invoke casts a, b, c, d and e by these positions, so swapping arguments
     * fails at the first cast.
     */
    internal constructor(
        errorStates: SnapshotStateMap<String, String>,
        ratingState: MutableIntState,
        feedbackComment: MutableState<String>,
        onFeedbackSubmit: (FeedbackRequest) -> Unit,
        info: UserOrder,
    ) : this(
        kind = 2,
        a = errorStates,
        b = feedbackComment,
        c = ratingState,
        d = onFeedbackSubmit,
        e = info,
    )

    override fun invoke() {
        when (kind) {
            0 -> (a as (String, String, String, String) -> Unit)(
                (b as MutableState<String>).value,
                (c as MutableState<String>).value,
                (d as MutableState<String>).value,
                (e as MutableState<String>).value,
            )
            1 -> (a as (String, String, String, String) -> Unit)(
                (b as MutableState<String>).value,
                (c as MutableState<String>).value,
                (d as MutableState<String>).value,
                (e as MutableState<String>).value,
            )
            else -> {
                val info = e as UserOrder
                val onFeedbackSubmit = d as (FeedbackRequest) -> Unit
                val errorStates = a as SnapshotStateMap<String, String>
                val ratingState = c as MutableIntState
                val feedbackComment = b as State<String>
                val rating = ratingState.intValue
                val feedbackText = feedbackComment.value
                // A rating of 0 goes to validation as an empty string, so an unset rating is
                // validated like a blank field; a rating of 4 becomes "4".
                val ratingText = if (rating != 0) rating.toString() else ""
                val errors = FormValidator(
                    mapOf("rating" to ratingText, "feedback" to feedbackText).toMutableMap(),
                    FormDefaults.validationRules,
                )
                errors.validate()
                // Clearing first drops messages left from an earlier attempt for keys the
                // validator no longer reports.
                errorStates.clear()
                errorStates.putAll(errors.errors.toMutableMap())
                // An empty string means no error for that field; with an empty map all() is true,
                // so the request is still sent.
                if (errorStates.values.all { message -> message.isEmpty() }) {
                    val feedbackRequest = FeedbackRequest(
                        rating = ratingState.intValue,
                        dealId = info.dealId,
                        feedback = feedbackComment.value,
                        orderId = info.orderId,
                    )
                    onFeedbackSubmit(feedbackRequest)
                }
            }
        }
    }
}
