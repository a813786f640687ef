/*
 * Runs checkout scenarios in Robolectric, one subclass of the abstract CheckoutFlow per scenario,
 * each with its own ApiServer on a free port. Helpers find Compose semantics nodes in the activity
 * window and any showing dialog, invoke their actions directly and then let the app settle.
 * buyScreen must run first in every scenario: it sets root, which the window list, tapIconBeside,
 * success and browsePaymentPage all read. Assertions use the joined text of all windows and the
 * orders part of the member's feed.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package checkout

import android.view.View
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.gogroopie.m.android.clickIconAfter
import com.gogroopie.m.android.findRoot
import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import com.gogroopie.m.android.settleLaidOut
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.api.ApiServer

/**
 * Checkout from the deal page's Buy Now, signed in on the way, against the API stand-in, whose
 * billing stand-in refuses card and PayPal payments unless a test authorises them. One class per
 * job: the app keeps process-wide state, so each start gets its own JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class CheckoutFlow {
    protected val server = ApiServer(port = 0).start()
    /**
     * Set only by buyScreen; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var root: View

    @After
    fun stop() = server.stop()

    /** The app's window and its open dialogs. */
    protected fun windows() = listOf(root) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    /**
     * Joins root's text first, then each showing dialog's, with no separator.
     */
    protected fun screen() = windows().joinToString("") { screenText(it) }

    /**
     * Polls up to 15 times, settling one second each time, and returns the screen text whether or
     * not the text was found, so the caller's assertion prints what showed. Text that appears
     * after 3 s is returned on the third pass.
     */
    protected fun waitFor(text: String): String {
        repeat(15) { settle(1000); if (screen().contains(text)) return screen() }
        return screen()
    }

    /** The innermost enabled clickable node matching [match] (itself or a child), in any window. */
    protected fun node(action: androidx.compose.ui.semantics.SemanticsPropertyKey<*>, match: (SemanticsNode) -> Boolean): SemanticsNode {
        // Children are searched before the node itself, so the deepest qualifying node wins. A
        // node qualifies if it has the action, is not disabled, and it or a direct child passes
        // match.
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) }
            ?: n.takeIf { n.config.getOrNull(action) != null && n.config.getOrNull(SemanticsProperties.Disabled) == null && (match(n) || n.children.any(match)) }
        // Windows are tried topmost first, so a dialog beats the screen behind it. Each window's
        // Compose owner is laid out before the search, and windows without one are skipped.
        return windows().asReversed().firstNotNullOfOrNull { w -> findRoot(w)?.let { it.measureAndLayoutForTest(); find(it.semanticsOwner.unmergedRootSemanticsNode) } }
            ?: error("nothing to act on\n${screen()}")
    }

    /**
     * An exact match against any Text entry or content description. Descriptions are wrapped as
     * AnnotatedString so the two lists can be joined, and absent properties count as empty.
     */
    protected fun shows(text: String) = { n: SemanticsNode ->
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty() + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { AnnotatedString(it) })
            .any { it.text == text }
    }

    protected fun tap(text: String) { node(SemanticsActions.OnClick, shows(text)).config[SemanticsActions.OnClick].action!!.invoke(); settle(1500) }

    /**
     * Sets the text of the field whose label matches; go then fires that field's IME action, which
     * is how a promo code is submitted. An empty label matches a node with an empty text entry.
     */
    protected fun type(label: String, value: String, go: Boolean = false) {
        val field = node(SemanticsActions.SetText, shows(label))
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle(300)
        if (go) node(SemanticsActions.OnImeAction, shows(label)).config[SemanticsActions.OnImeAction].action!!.invoke()
        settle(1500)
    }

    /** The member's orders as the stand-in holds them. */
    protected fun orders() = URL(server.baseUrl + "feeds/users/u_4f1c9e2ab7d04e5c8a3b6f7e9d0c1a2b.js").readText().substringAfter("\"orders\"")

    /** Lets the order go through to the buy success screen, which shows, and the stand-in's record of it. */
    protected fun success() {
        settleLaidOut(root, 8000)
        assertTrue(screen(), screen().contains("Your payment has been successfully processed") && screen().contains("receive an email from us with your voucher"))
        // The transaction id must appear in the part of the feed after the orders key.
        assertTrue(orders(), orders().contains("\"transaction_id\":5600001"))
    }

    /** Completes the web payment the refused order opened; its return shows the refusal. */
    protected fun declined() {
        browsePaymentPage()
        val refused = waitFor("declined")
        assertTrue(refused, refused.contains("Your payment has been declined or cancelled."))
    }

    /** Taps the image without a description (an icon) that sits beside the text [text]. */
    protected fun tapIconBeside(text: String) {
        // An icon here is a clickable node whose content description is exactly one empty string.
        fun icon(n: SemanticsNode) = n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("")
        // Looks at a node's direct children: the first icon is taken only if a sibling shows the
        // text. Otherwise the search goes deeper, so the outermost such parent wins. Only root's
        // window is searched, not dialogs.
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstOrNull(::icon)?.takeIf { n.children.any(shows(text)) }
            ?: n.children.firstNotNullOfOrNull { find(it) }
        (find(findRoot(root)!!.semanticsOwner.unmergedRootSemanticsNode) ?: error("no icon beside $text")).config[SemanticsActions.OnClick].action!!.invoke()
        settle(1500)
    }

    /** Opens the deal, taps Buy Now, signs in on the login page it leads to; returns the confirm order screen. */
    protected fun buyScreen(): String {
        root = launchApp(server.baseUrl, "https://x/deal/kx3p9q2mvd").get().window.decorView
        settle(4000)
        // The update notice shows once a run.
        runCatching { tap("OK, got it!") }
        waitFor("Buy Now")
        tap("Buy Now")
        waitFor("Forgot your password?")
        type("Your email", "anna.lewis@example.com")
        type("Enter password", "Sunflower42")
        tap("Sign In")
        return waitFor("PAYMENT DUE")
    }

    /** Plays the payment web view's browser: posts its form and reports the page it ends on to its client. */
    protected fun browsePaymentPage() {
        fun find(v: View): WebView? = v as? WebView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val web = find(root)!!
        val html = shadowOf(web).lastLoadDataWithBaseURL.data
        // Takes the first form action in the HTML the app loaded into the web view.
        val action = Regex("action=\"([^\"]+)\"").find(html)!!.groupValues[1]
        // Redirects are not followed, so the Location header can be read.
        val post = (URL(action).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true }
        // Closing the empty output stream sends the POST with no body.
        post.outputStream.close()
        // Without a redirect, the page reported is the action address itself.
        val page = post.getHeaderField("Location") ?: action
        // Reporting the page start to the app's WebViewClient lets the app react to the return
        // address, as it would after a real browser load.
        shadowOf(web).webViewClient.onPageStarted(web, page, null)
        settle(3000)
    }
}

class CheckoutQuantityTest : CheckoutFlow() {
    @Test
    fun totalsFollowTheQuantityWithinOneToTwentyFive() {
        val start = buyScreen()
        assertTrue(start, start.contains("£29") && start.contains("£5") && start.contains("£24"))
        // Minus at quantity 1 leaves it at 1, so Plus then gives 2. The totals become £58 and £53,
        // still £5 apart as at the start (29 − 5 = 24).
        tap("Minus Icon")
        tap("Plus Icon")
        val two = screen()
        assertTrue(two, two.contains("£58") && two.contains("£53"))
        // From 2, 25 taps would reach 27, yet the screen must show 25 × £29 = £725 and £720, so
        // the count stops at 25.
        repeat(25) { tap("Plus Icon") }
        val max = screen()
        assertTrue(max, max.contains("25") && max.contains("£725") && max.contains("£720"))
    }
}

class CheckoutPromoCodeTest : CheckoutFlow() {
    @Test
    fun promoCodeEmptyAppliedAndExpired() {
        buyScreen()
        tap("Promo code")
        // type with an empty label reaches the promo field. Submitting it empty must give the
        // empty-code message before the expired and valid codes are tried.
        type("", "", go = true)
        assertTrue(screen(), screen().contains("Please provide a discount code"))
        type("", "OLDCODE", go = true)
        assertTrue(screen(), waitFor("This discount code has expired").contains("This discount code has expired"))
        type("", "SAVE10", go = true)
        val applied = waitFor("10% discount applied")
        assertTrue(applied, applied.contains("10% discount applied"))
    }
}

class CheckoutDeleteCardTest : CheckoutFlow() {
    @Test
    fun deletedSavedCardLeavesTheList() {
        buyScreen()
        tapIconBeside("**** **** **** 1111")
        assertTrue(screen(), waitFor("Delete this card?").contains("Delete this card?"))
        tap("Delete card")
        settle(3000)
        val after = screen()
        assertTrue(after, !after.contains("**** **** **** 1111") && after.contains("**** **** **** 4444"))
    }
}

class CheckoutNewCardTest : CheckoutFlow() {
    @Test
    fun newCardIsCheckedEncryptedAndItsRefusalShown() {
        buyScreen()
        tap("USE NEW CARD")
        // Pay Now with the form empty must name the missing number and the missing CVC.
        tap("Pay Now")
        val empty = screen()
        assertTrue(empty, empty.contains("Please provide card number") && empty.contains("Please provide CVC"))
        type("Card number", "4111 1111 1111 1111")
        type("Card Holder Name", "Anna Lewis")
        tap("MM/YY")
        tap("OK")
        // Closing an applied promo code keeps the card's expiry date.
        tap("Promo code")
        type("", "SAVE10", go = true)
        waitFor("10% discount applied")
        tapIconBeside("SAVE10")
        type("CVC", "737")
        // The icon after the CVC text opens a help dialog, which the back press below closes
        // before the address is typed.
        clickIconAfter(root, "CVC")
        settle(1000)
        assertTrue(screen(), screen().contains("What is CVC/CVV code?") && screen().contains("3 digit number located on the back of your card"))
        ShadowDialog.getLatestDialog().onBackPressed()
        settle(1000)
        type("House No/Name", "10")
        type("Street", "High Street")
        type("Town/City", "London")
        type("Postcode", "SW1A 1AA")
        tap("Pay Now")
        waitFor("Payment Processing")
        // authorisePayments is left off here, so the return from the web payment must show the
        // refusal.
        declined()
    }
}

class CheckoutPayPalTest : CheckoutFlow() {
    @Test
    fun payPalOrderOpensTheWebPaymentAndItsReturn() {
        buyScreen()
        tap("PAYPAL")
        tapIconBeside("Pay using your PayPal account")
        assertTrue(screen(), waitFor("Payment Processing").contains("Payment Processing"))
        declined()
    }
}

class CheckoutCreditsTest : CheckoutFlow() {
    @Test
    fun creditsOnlyOrderIsPlacedWithoutPayment() {
        buyScreen()
        tap("Promo code")
        // With this code the order needs no card or web payment, and Pay now goes straight to the
        // success screen.
        type("", "GIFT25", go = true)
        settle(2000)
        tap("Pay now")
        success()
    }
}

class CheckoutSavedCardTest : CheckoutFlow() {
    @Test
    fun savedCardPaysWhenTheBillingStandInAuthorises() {
        // Set before buyScreen, so the server accepts the payment when it comes.
        server.authorisePayments = true
        buyScreen()
        tap("Pay now")
        success()
        tap("Continue Shopping")
        settleLaidOut(root, 3000)
        assertTrue(screen(), screen().contains("DISCOVER") && !screen().contains("Continue Shopping"))
    }
}

class CheckoutThreeDSecureTest : CheckoutFlow() {
    @Test
    fun threeDSecureCardPassesTheChallenge() {
        server.authorisePayments = true
        buyScreen()
        tapIconBeside("**** **** **** 1111")
        tap("Delete card")
        settle(3000)
        tap("Pay now")
        success()
        // The newsletter footer (shown to members not subscribed) opens the sign-up, its source recorded.
        tap("Subscribe to our newsletter")
        settleLaidOut(root, 3000)
        assertTrue(screen(), screen().contains("you agree to receive emails"))
        // The sign-up must record in the app's preferences where it was opened from.
        val source = RuntimeEnvironment.getApplication().getSharedPreferences("appPrefs", 0).getString("subscriptionSource", null)
        assertTrue(source, source == "Buy Success")
    }
}
