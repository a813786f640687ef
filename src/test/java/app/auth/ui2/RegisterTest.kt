@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.auth.ui2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.gogroopie.m.android.MainActivity
import com.gogroopie.m.android.click
import com.gogroopie.m.android.connectDevice
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** Register from the login screen's CREATE ACCOUNT against the stand-in: a new email signs up and is logged in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    /** Types [value] into the text field labelled [label], as the keyboard would. */
    private fun type(view: View, label: String, value: String) {
        fun root(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true || node.children.any { shows(it) }
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.SetText) != null && shows(node)) node
            else node.children.firstNotNullOfOrNull { find(it) }
        val owner = root(view)!!
        owner.measureAndLayoutForTest()
        find(owner.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    @Test
    fun newEmailRegistersAndIsLoggedIn() {
        System.setProperty("app.baseUrl", server.baseUrl)
        connectDevice()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        settle(5000)
        val root = activity.window.decorView
        if (screenText(root).contains("OK, got it!")) click(root, "OK, got it!")
        settle(3000)
        click(root, "MORE")
        settle(3000)
        click(root, "Sign in or Register")
        settle(3000)
        click(root, "CREATE ACCOUNT")
        settle(3000)
        type(root, "Your email", "new.member@example.com")
        type(root, "Enter password", "Tulip2026")
        settle(1000)
        click(root, "Sign up")
        settle(6000)
        val after = screenText(root)
        println("REGISTER after:\n$after")
        assertTrue(after, after.contains("Sign Out"))
    }
}
