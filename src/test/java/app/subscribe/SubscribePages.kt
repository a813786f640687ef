package app.subscribe

import android.view.View
import com.gogroopie.m.android.click
import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settleLaidOut

/** Newsletter pages. Starts the app with the link to `subscribe` (home's subscribe banner opens the same route). */
fun openSubscribe(baseUrl: String): View {
    val root = launchApp(baseUrl, "https://x/subscribe").get().window.decorView
    settleLaidOut(root, 5000)
    click(root, "OK, got it!")
    settleLaidOut(root, 5000)
    return root
}

/** The app's windows (the activity's and any dialog's), topmost last. */
fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
    @Suppress("UNCHECKED_CAST")
    (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
}

/** The text of every window, dialogs included. */
fun allText(): String = windows().joinToString("") { screenText(it) }

/** Taps [text] in the topmost window that shows it. */
fun tap(text: String) {
    windows().reversed().firstOrNull { runCatching { click(it, text) }.isSuccess } ?: error("nothing to tap shows \"$text\":\n" + allText())
}
