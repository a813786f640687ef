/*
 * Saves the four entered fields over the existing profile with the post code upper-cased. Unlike
 * ProfileSubmitAction, it keeps the profile's current gender and sets no submitted flag.
 */
package app.profile.edit

import app.profile.model.UserProfileData

class ProfileSubmitNoGender(
    private val onSave: (UserProfileData) -> Unit,
    private val profile: UserProfileData
) : (String, String, String, String) -> Unit {
    override fun invoke(firstName: String, lastName: String, birthDate: String, postCode: String) {
        onSave(
            profile.copy(
                firstName = firstName,
                lastName = lastName,
                birthDate = birthDate,
                postCode = postCode.uppercase()
            )
        )
    }
}
