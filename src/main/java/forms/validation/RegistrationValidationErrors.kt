package forms.validation

import app.validation.FieldRule

/**
 * Mapping right keyword errors with fields
 */
object RegistrationValidationErrors {
    /**
     * Keys are form field names, and each maps to the rules shown for that field.
     */
    val errors = mapOf(
        "email" to listOf(FieldRule("Please provide valid email")),
        "password" to listOf(FieldRule("Please provide password")),
    )
}
