package app.dealdetail

import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.findRoot
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.gogroopie.m.android.click
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** The deal detail route opened by its link, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DealDetailRouteTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    /** Settles until the screen shows [text] (at most about 30 s); returns the screen's text. */
    private fun waitFor(root: View, text: String): String {
        repeat(15) {
            settle(2000)
            val screen = screenText(root)
            if (screen.contains(text)) return screen
        }
        return screenText(root)
    }

    /** Taps the innermost enabled clickable node showing [text] (Buy Now sits in a disabled clickable bar). */
    private fun tap(view: View, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { find(it) }
            ?: node.takeIf { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Disabled) == null &&
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } && n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Disabled) == null }
        val node = find(findRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode) ?: error("nothing to tap shows \"$text\"")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun dealPageShowsTheDealAndBuyNowLoggedOutGoesToLogin() {
        val root = launchApp(server.baseUrl, "https://x/deal/kx3p9q2mvd").get().window.decorView
        settle(4000)
        click(root, "OK, got it!")
        val deal = waitFor(root, "Buy Now")
        assertTrue(deal, deal.contains("Two-Course Dinner with Prosecco for Two") && deal.contains("QUICK VIEW"))
        tap(root, "Buy Now")
        val login = waitFor(root, "Forgot your password?")
        assertTrue(login, !login.contains("Buy Now") && login.contains("Forgot your password?"))
    }
}
