/*
 * Builds the saved profile from the four entered fields and the current gender state, passes it to
 * onSave, and then marks the form submitted. The post code is upper-cased, so "ab1 2cd" becomes
 * "AB1 2CD".
 */
package app.profile.edit

import androidx.compose.runtime.MutableState
import app.profile.model.UserProfileData

class ProfileSubmitAction(
    private val onSave: (UserProfileData) -> Unit,
    private val profile: UserProfileData,
    private val genderState: MutableState<String>,
    private val submittedState: MutableState<Boolean>,
) : (String, String, String, String) -> Unit {
    override fun invoke(firstName: String, lastName: String, birthDate: String, postCode: String) {
        onSave(
            profile.copy(
                firstName = firstName,
                lastName = lastName,
                birthDate = birthDate,
                gender = genderState.value,
                postCode = postCode.uppercase()
            )
        )
        // This is set only after onSave returns, so if onSave throws, the flag stays unchanged.
        submittedState.value = true
    }
}
