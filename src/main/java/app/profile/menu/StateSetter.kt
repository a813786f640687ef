/*
 * Adapts a MutableState into a one-argument callback that writes each value it receives after
 * casting it to the type its kind code expects.
 */
package app.profile.menu

import androidx.compose.runtime.MutableState
import app.profile.model.UserProfileData
import subscriptions.model.SubscriptionsResponse

internal class StateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    /** Setter of a text field's String state (kind 1). */
    @Suppress("UNCHECKED_CAST")
    constructor(state: MutableState<String>) : this(state as MutableState<Any?>, 1)

    override fun invoke(value: Any?) {
        // Kinds 0, 6, 7 and any unlisted code take Boolean; 1, 2 and 5 take String; 3 takes
        // UserProfileData and 4 takes SubscriptionsResponse. A wrong type throws
        // ClassCastException.
        when (kind) {
            0 -> state.value = value as Boolean
            1 -> state.value = value as String
            2 -> state.value = value as String
            3 -> state.value = value as UserProfileData
            4 -> state.value = value as SubscriptionsResponse
            5 -> state.value = value as String
            6 -> state.value = value as Boolean
            7 -> state.value = value as Boolean
            else -> state.value = value as Boolean
        }
    }
}
