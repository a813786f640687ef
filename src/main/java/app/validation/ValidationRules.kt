package app.validation

/**
 * Rules of the app's forms, keyed by field name like the values the form hands to [FormValidator].
 */
object ValidationRules {
    /** The new card form: every field is required; the save-card box has no rule. */
    val paymentRules: Map<String, List<FieldRule>> = mapOf(
        "cardNumber" to listOf(FieldRule("Please provide card number")),
        "cardHolderName" to listOf(FieldRule("Please provide card holder name")),
        "expiryDate" to listOf(FieldRule("Please select expiry date")),
        "cvc" to listOf(FieldRule("Please provide CVC")),
        "houseNumber" to listOf(FieldRule("Please provide house no/name")),
        "street" to listOf(FieldRule("Please provide street")),
        "city" to listOf(FieldRule("Please provide town/city")),
        "postcode" to listOf(FieldRule("Please provide postcode")),
        "country" to listOf(FieldRule("Please select country")),
    )
}
