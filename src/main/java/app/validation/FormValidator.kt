/*
 * Runs each key's rules on its data value, keeping at most one error per key in errors across
 * validate calls.
 */
package app.validation

class FormValidator(
    private val data: Map<String, Any?>,
    private val validators: Map<String, List<FieldRule>>
) {

    val errors = mutableMapOf<String, String>()

    /**
     * Process all declared rules off this validator
     */
    fun validate() {
        validators.keys.forEach { key ->
            var objType = data[key]
            // A key that now passes loses its earlier error here.
            validators[key]?.let { item ->
                errors.remove(key) // if already has sets the new one.
                for (index in 0 until item.size) {
                    val fieldRule = item[index]
                    // Null or missing values become empty text, failing every rule shown.
                    fieldRule.value = objType?.toString() ?: ""
                    if(fieldRule.isValid(fieldRule.value)) {
                        objType = fieldRule.value
                    }else{
                        // First failure wins; later rules are skipped.
                        errors[key] = fieldRule.errorMessage
                        break
                    }
                }
            }
        }
    }
}
