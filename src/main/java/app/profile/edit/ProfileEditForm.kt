/*
 * Renders a profile edit form whose four fields live in Compose state seeded once from
 * profileData, so later changes to profileData do not reset edits. Each text edit goes through a
 * ProfileFieldChangeHandler that writes its own state and then reports all four values to
 * onDataChange. The birth date field only opens a DatePickerDialog, whose listener gets the same
 * states. The post code Go action and the Save button each build a ProfileSaveAction that passes
 * the current values to onSubmit as first name, surname, birth date, post code.
 */
package app.profile.edit

import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import app.profile.model.UserProfileData
import app.theme.LocalColors
import app.ui.components.ClickableInputField
import app.ui.components.SubmitButton
import app.ui.components.formInput
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Locale

@Composable
@JvmName("profileEditForm")
fun ProfileEditForm(profileData: UserProfileData, onSubmit: (String, String, String, String) -> Unit, onDataChange: (String, String, String, String) -> Unit) {
    val firstName = remember { mutableStateOf(profileData.firstName) }
    val surname = remember { mutableStateOf(profileData.lastName) }
    val dob = remember { mutableStateOf(profileData.birthDate) }
    val postCode = remember { mutableStateOf(profileData.postCode) }

    val context = LocalContext.current
    // Fetched on every recomposition, so the picker opens on today's date, not on the stored birth
    // date.
    val calendar = Calendar.getInstance()
    val showDatePicker = remember { mutableStateOf(false) }

    if (showDatePicker.value) {
        DatePickerDialog(
            context,
            DateSetListener(onDataChange, dob, firstName, surname, postCode, showDatePicker),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            setOnCancelListener { showDatePicker.value = false }
            show()
        }
    }

    Column(
        modifier = Modifier
            .background(LocalColors.current.backgroundInvert),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // For kind 0 the handler writes b and reports b, c, d, e in that order, so each field
        // lists the other states in whatever order its kind expects.
        formInput(
            label = "First Name",
            value = firstName.value,
            onValueChange = ProfileFieldChangeHandler(
                kind = 0,
                a = onDataChange,
                b = firstName,
                c = surname,
                d = dob,
                e = postCode,
            )
        )
        // Kind 1 reports c before b, which is why the first name sits in c here.
        formInput(
            label = "Surname",
            value = surname.value,
            onValueChange = ProfileFieldChangeHandler(
                kind = 1,
                a = onDataChange,
                b = surname,
                c = firstName,
                d = dob,
                e = postCode,
            )
        )
        ClickableInputField(
            value = dob.value?.let {
                if (it.isNotEmpty()) {
                    val locale = Locale.ENGLISH
                    // The optional sections accept both unpadded and zero-padded month and day;
                    // trailing text such as a time makes parse throw.
                    val formatterInput = DateTimeFormatter.ofPattern("[yyyy-M-d][yyyy-MM-dd]", locale)
                    val formatterOutputDate = DateTimeFormatter.ofPattern("MMMM, yyyy", locale)
                    try {
                        val localDate = LocalDate.parse(it, formatterInput)
                        val day = localDate.dayOfMonth
                        // 11 to 13 are checked first because they end in 1, 2 and 3 yet take th:
                        // 11 gives 11th, 21 gives 21st, 22 gives 22nd, 23 gives 23rd.
                        val dayWithSuffix = when {
                            day in 11..13 -> "${day}th"
                            day % 10 == 1 -> "${day}st"
                            day % 10 == 2 -> "${day}nd"
                            day % 10 == 3 -> "${day}rd"
                            else -> "${day}th"
                        }
                        "$dayWithSuffix ${localDate.format(formatterOutputDate)}"
                    } catch (e: DateTimeParseException) {
                        "Invalid date format"
                    }
                } else {
                    ""
                }
            } ?: "",
            onClick = { showDatePicker.value = true }
        )
        // Both submit paths read the states only when invoked, so they send whatever is current at
        // that moment.
        formInput(
            label = "Post code",
            value = postCode.value,
            imeAction = ImeAction.Go,
            onValueChange = ProfileFieldChangeHandler(
                kind = 2,
                a = onDataChange,
                b = postCode,
                c = firstName,
                d = surname,
                e = dob,
            ),
            onAction = ProfileSaveAction(
                kind = 0,
                a = onSubmit,
                b = firstName,
                c = surname,
                d = dob,
                e = postCode,
            )
        )
    }

    SubmitButton(
        text = "Save Changes",
        onClick = ProfileSaveAction(
            kind = 1,
            a = onSubmit,
            b = firstName,
            c = surname,
            d = dob,
            e = postCode,
        )
    )
}
