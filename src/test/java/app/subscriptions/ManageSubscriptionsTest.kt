/*
 * Logs in through MemberTest, opens Subscriptions, sets one newsletter to Never and moves a
 * Compose slider, then taps Update and reads the member's feed from the server. The feed must hold
 * the expected segment values and a break_until stamp about seven days ahead.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.subscriptions

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.gogroopie.m.android.click
import com.gogroopie.m.android.findRoot
import com.gogroopie.m.android.screenText
import app.profile.MemberTest
import com.gogroopie.m.android.settle
import org.junit.Assert.assertTrue
import org.junit.Test

/** A member changes a newsletter's frequency and sets a break from the More menu's Subscriptions. */
class ManageSubscriptionsTest : MemberTest() {
    @Test
    fun frequencyAndBreakAreSaved() {
        val root = logInMember()
        click(root, "Subscriptions")
        settle(5000)
        println("MAN screen:\n" + screenText(root))
        click(root, "Never")
        val owner = findRoot(root)!!
        owner.measureAndLayoutForTest()
        // Depth-first, the node itself before its children: returns the first node that has a
        // SetProgress action, or null when none has.
        fun slider(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.SetProgress) != null) node else node.children.firstNotNullOfOrNull { slider(it) }
        slider(owner.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.SetProgress].action!!.invoke(7f)
        settle(1000)
        println("MAN edited:\n" + screenText(root))
        click(root, "Update")
        settle(4000)
        val now = System.currentTimeMillis() / 1000
        val feed = java.net.URL(server.baseUrl + "feeds/users/s_9a8b7c6d5e4f40312a1b2c3d4e5f6071.js").readText()
        println("MAN feed: $feed")
        assertTrue(feed, feed.contains("\"segments\":{\"2\":0,\"4\":2}"))
        val until = Regex("\"break_until\":(\\d+)").find(feed)!!.groupValues[1].toLong()
        // now is taken after Update, so the stamp must fall in the minute before now plus seven
        // days: with now = 1000 the range is 605740..605800.
        assertTrue("$until", until in now + 7 * 86400 - 60..now + 7 * 86400)
    }
}
