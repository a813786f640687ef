package app.compose.screens

import app.validation.FormDefaults
import app.validation.FormValidator

/** Checks of the feedback form under the names the screen calls. */
object App {
    object Validation {
        /** The rating's message when no star is picked (0), else "". */
        fun isEmpty(rating: Int): String = check("rating", if (rating != 0) rating.toString() else "")

        /** The feedback text's message when it is empty, else "". */
        fun isEmpty(text: String): String = check("feedback", text)

        private fun check(field: String, value: String): String {
            val validator = FormValidator(mapOf(field to value), mapOf(field to FormDefaults.validationRules.getValue(field)))
            validator.validate()
            return validator.errors[field].orEmpty()
        }
    }
}
