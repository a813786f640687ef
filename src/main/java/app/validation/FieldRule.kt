/*
 * Checks a string either as an email address or as non-empty, chosen by mode.
 */
package app.validation

import android.text.TextUtils
import android.util.Patterns

class FieldRule(
    val errorMessage: String,
    val mode: Int = NOT_EMPTY // Default: the value must not be empty

) {
    constructor() : this("Please provide valid email", EMAIL)

    /**
     * Set by FormValidator before each check.
     */
    var value = ""

    fun isValid(value: String): Boolean {
        // Any mode but EMAIL, unknown ones included, only requires non-empty text.
        return when(mode) {
            EMAIL -> !TextUtils.isEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value).matches()
            else -> value.isNotEmpty()
        }
    }

    companion object {
        const val EMAIL = 0
        const val NOT_EMPTY = 1
    }

}
