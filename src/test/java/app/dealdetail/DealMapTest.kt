package app.dealdetail

import android.graphics.Bitmap
import android.graphics.Canvas
import com.gogroopie.m.android.click
import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.settle
import com.gogroopie.m.android.settleUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** The map route of a deal's location: its static map image served by the API stand-in (settings app.mapsUrl, app.mapsKey). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DealMapTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.mapsUrl")
        System.clearProperty("app.mapsKey")
    }

    @Test
    fun theMapRouteShowsTheStaticMapOfTheLocation() {
        System.setProperty("app.mapsUrl", server.baseUrl)
        System.setProperty("app.mapsKey", "test-key")
        val root = launchApp(server.baseUrl, "https://x/maps/54.3808/-2.9071").get().window.decorView
        settle(4000)
        click(root, "OK, got it!")
        val map = settleUntil(root, "Google Map")
        assertTrue(map, map.contains("Google Map"))
        // The image loader asks for the image once the screen is drawn at its size.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        settle(4000)
        assertTrue(server.maps.toString(), server.maps.any { it.startsWith("center=54.3808,-2.9071&") && it.contains("size=600x400") && it.endsWith("&key=test-key") })
    }
}
