/*
 * Logs the member in through MemberTest, opens Orders and checks that the member's order is
 * listed, then checks that View Voucher starts an activity whose data is the voucher link.
 */
package app.profile

import com.gogroopie.m.android.click
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OrdersTest : MemberTest() {
    @Test
    fun ordersListTheMembersOrderAndViewVoucherOpensIt() {
        val root = logInMember()
        click(root, "Orders")
        settle(3000)
        val orders = screenText(root)
        assertTrue(orders, orders.contains("Your orders") && orders.contains("Two-Course Dinner with Prosecco for Two") && orders.contains("Add feedback"))
        click(root, "View Voucher")
        settle(1000)
        // The activity field is the one openLogin launched, so its next started activity is the
        // one View Voucher started.
        assertEquals("https://www.deals.example/voucher/778120?mid=104238", shadowOf(activity).nextStartedActivity.data.toString())
    }
}
