package com.gogroopie.m.android

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** MainActivity started as the launcher starts it, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun startShowsTheUpdateNoticeAndOkGoesHome() {
        val activity = launchApp(server.baseUrl).get()
        settle(6000)
        val root = activity.window.decorView
        val first = screenText(root)
        assertTrue(first, first.contains("A new version is available"))
        // "OK, got it!" records the notice and goes home: the tab bar and the home sections.
        click(root, "OK, got it!")
        settle(3000)
        val home = screenText(root)
        assertFalse(home, home.contains("A new version is available"))
        assertTrue(home, home.contains("More products for you") && home.contains("DISCOVER"))
    }
}
