package app.validation

/**
 * Rules of the order feedback form: a rating must be picked (0 is sent as "") and a text given.
 */
object FormDefaults {
    val validationRules = mapOf(
        "rating" to listOf(FieldRule("Please select a rating")),
        "feedback" to listOf(FieldRule("Please provide your feedback")),
    )
}
