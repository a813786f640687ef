/*
 * Feeds addresses to the payment web view's NavigationHandler. An unrelated address is not
 * handled. A result address passes its transaction id and status to the result callback. The
 * cancel address, with a query added, calls the back callback once.
 */
package checkout

import app.nav.RouteNavigator
import app.payments.ui.NavigationHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentReturnTest {

    @Test
    fun resultPageGivesTransactionAndStatusAndCancelPageGoesBack() {
        val results = mutableListOf<Pair<String, String>>()
        var backs = 0
        val handler = NavigationHandler({ backs++ }, RouteNavigator(null, null)) { id, status -> results += id to status }
        handler.cancelUrl = "https://pay.example/cancel"

        assertFalse(handler.handle("https://pay.example/checkout/start"))
        assertTrue(handler.handle("https://pay.example/result/1234/REFUSED"))
        assertTrue(handler.handle("https://pay.example/cancel?token=x"))

        assertEquals(listOf("1234" to "REFUSED"), results)
        // The back callback ran once, for the cancel address only.
        assertEquals(1, backs)
    }
}
