package app.profile.edit

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.runtime.MutableState

/**
 * Date of birth picked in ProfileEditForm's DatePickerDialog: stored as "yyyy-M-d" (the picker's
 * month is 0-based), handed to onDataChange with the other three fields, and the picker closed.
 */
internal class DateSetListener(
    private val onDataChange: (String, String, String, String) -> Unit,
    private val dob: MutableState<String>,
    private val firstName: MutableState<String>,
    private val surname: MutableState<String>,
    private val postCode: MutableState<String>,
    private val showDatePicker: MutableState<Boolean>,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        dob.value = "$year-${month + 1}-$dayOfMonth"
        onDataChange(firstName.value, surname.value, dob.value, postCode.value)
        showDatePicker.value = false
    }
}
