/*
 * Plain JVM tests of checkout arithmetic and the new-card form rules. discountAmount gives the
 * discount for a unit price, a quantity and a DiscountResponse, or null where none applies.
 * subtract must give exact decimals. FormValidator with the payment rules names each missing
 * field.
 */
package checkout

import app.validation.FormValidator
import app.validation.ValidationRules
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import payments.model.DiscountResponse
import pricing.discountAmount
import pricing.subtract

class CheckoutRulesTest {

    @Test
    fun totalIsQuantityTimesPriceLessDiscountLessCredits() {
        // A flat 10 off at quantity 2 of 50 gives 100 − 10 = 90, and less 5 in credits that is 85;
        // a null discount would count as 0.
        val discount = discountAmount(50.0, 2, DiscountResponse(10.0, 0, 1, 25, "amount")) ?: 0.0
        assertEquals(85.0, subtract(subtract(2 * 50.0, discount), 5.0), 0.0)
        // Exact decimals: 3 x 9.99 - 10.1 is 19.87, not 19.869999999999997.
        assertEquals(19.87, subtract(3 * 9.99, 10.1), 0.0)
    }

    @Test
    fun percentDiscountIsShareOfSubtotalAndNegativeCountsAsZero() {
        // Percent: 10 % of 4 × 10 = 40 is 4. A negative amount gives 0, and a zero price gives
        // null.
        assertEquals(4.0, discountAmount(10.0, 4, DiscountResponse(10.0, 0, 1, 25, "percent"))!!, 1e-9)
        assertEquals(0.0, discountAmount(10.0, 1, DiscountResponse(-3.0, 0, 1, 25, "amount"))!!, 0.0)
        assertNull(discountAmount(0.0, 1, DiscountResponse(5.0, 0, 1, 25, "amount")))
    }

    @Test
    fun discountCountsOnlyWithinItsQuantityBounds() {
        // This discount counts only for quantities 2 to 4, so 1 and 5 give null.
        val twoToFour = DiscountResponse(5.0, 0, 2, 4, "amount")
        assertNull(discountAmount(10.0, 1, twoToFour))
        assertEquals(5.0, discountAmount(10.0, 4, twoToFour)!!, 0.0)
        assertNull(discountAmount(10.0, 5, twoToFour))
    }

    @Test
    fun newCardFormNeedsEveryFieldAndNamesTheMissingOnes() {
        val filled = mutableMapOf<String, Any?>(
            "cardNumber" to "4111111111111111", "cardHolderName" to "Ann Lee", "expiryDate" to "03/30",
            "cvc" to "737", "houseNumber" to "1", "street" to "High St", "city" to "York",
            "postcode" to "YO1 1AA", "country" to "GB", "doSave" to 1,
        )
        val ok = FormValidator(filled, ValidationRules.paymentRules).apply { validate() }
        assertTrue(ok.errors.isEmpty())

        filled["cvc"] = ""
        filled["country"] = ""
        val bad = FormValidator(filled, ValidationRules.paymentRules).apply { validate() }
        // Only the emptied fields appear, each with its own message.
        assertEquals(mapOf("cvc" to "Please provide CVC", "country" to "Please select country"), bad.errors)
    }
}
