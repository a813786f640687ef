/*
 * Drives the newsletter sign-up for a new email in Robolectric against a local ApiServer, then
 * checks what that server stored. The UI part opens the subscribe route, submits the email, picks
 * two categories, taps Done and expects the success text in some window. The check part makes two
 * JSON-RPC calls, join for the member id and subscription for a token, and reads the feed that the
 * token names, whose categories must be 23 and 42 in that order. The server is stopped after each
 * test.
 */
package app.subscriptions

import app.subscribe.allText
import app.subscribe.openSubscribe
import com.gogroopie.m.android.click
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import com.gogroopie.m.android.type
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** After a new sign-up: pick categories, Done sends them and the success sheet shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChooseCategoriesTest {
    /**
     * Port 0 lets the system pick a free port; JUnit builds a new instance for each test, so each
     * test gets its own server.
     */
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun pickedCategoriesAreSaved() {
        val root = openSubscribe(server.baseUrl)
        type(root, "Email", "new.reader@example.com")
        click(root, "Continue")
        settle(6000)
        println("CAT screen:\n" + screenText(root))
        click(root, "Fashion")
        click(root, "Spa Breaks")
        settle(500)
        click(root, "Done")
        settle(5000)
        val done = allText()
        println("CAT done:\n$done")
        assertTrue(done, done.contains("successfully subscribed"))
        // The regex takes only digits; a reply without a mid makes the !! fail the test.
        val mid = Regex("\"mid\":\"(\\d+)\"").find(rpc(server.baseUrl, "join", "{\"email\":\"new.reader@example.com\"}"))!!.groupValues[1]
        val token = Regex("\"token\":\"(\\w+)\"").find(rpc(server.baseUrl, "subscription", "{\"mid\":\"$mid\",\"email\":\"new.reader@example.com\"}"))!!.groupValues[1]
        val feed = java.net.URL(server.baseUrl + "feeds/users/s_$token.js").readText()
        println("CAT feed: $feed")
        assertTrue(feed, feed.contains("\"categories\":[\"23\",\"42\"]"))
    }

    private fun rpc(baseUrl: String, method: String, data: String): String {
        val connection = java.net.URL(baseUrl).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"$method\",\"params\":{\"meta\":{},\"data\":$data}}".toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }
}
