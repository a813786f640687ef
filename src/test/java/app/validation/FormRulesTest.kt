/*
 * Checks the field rules of the login, registration and feedback forms through FormValidator, and
 * the default FieldRule's email check on its own.
 */
package app.validation

import forms.validation.LoginValidationErrors
import forms.validation.RegistrationValidationErrors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormRulesTest {
    /**
     * validate must run before errors is read; the map holds one message per failing field, keyed
     * by field name.
     */
    private fun errorsOf(data: Map<String, Any?>, rules: Map<String, List<FieldRule>>): Map<String, String> =
        FormValidator(data, rules).also { it.validate() }.errors

    @Test
    fun loginWithEmptyFieldsGetsBothMessages() {
        val errors = errorsOf(mapOf("email" to "", "password" to ""), LoginValidationErrors.errors)
        assertEquals("Please provide valid email", errors["email"])
        assertEquals("Please provide password", errors["password"])
    }

    @Test
    fun filledRegisterFormPasses() {
        // An address with a domain and any non-empty password is enough for the registration
        // rules.
        val errors = errorsOf(mapOf("email" to "a@b.example", "password" to "x"), RegistrationValidationErrors.errors)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun feedbackWithoutRatingIsRejected() {
        // The feedback form sends rating 0 as "".
        val errors = errorsOf(mapOf("rating" to "", "feedback" to "Great"), FormDefaults.validationRules)
        // Comparing the whole key set also shows that the filled feedback field passes.
        assertEquals(setOf("rating"), errors.keys)
    }

    @Test
    fun emailRuleChecksTheAddressForm() {
        val rule = FieldRule()
        assertTrue(rule.isValid("someone@shop.example"))
        assertEquals(false, rule.isValid("someone"))
    }
}
