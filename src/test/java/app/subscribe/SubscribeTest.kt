package app.subscribe

import android.view.View
import androidx.navigation.NavHostController
import app.nav.RouteNavigator
import com.gogroopie.m.android.click
import com.gogroopie.m.android.launchApp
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

/** Newsletter sign-up opened as home's subscribe banner opens it against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscribeTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun emptyEmailIsRefusedAndANewOneGoesOnToTheCategories() {
        val root = openSubscribe(server.baseUrl)
        click(root, "Continue")
        settle(2000)
        val empty = allText()
        println("SUB empty:\n$empty")
        assertTrue(empty, empty.contains("Please enter valid email"))
        tap("Got it")
        settle(1000)
        type(root, "Email", "new.reader@example.com")
        click(root, "Continue")
        settle(6000)
        val joined = screenText(root)
        println("SUB joined:\n$joined")
        assertTrue(joined, joined.contains("CHOOSE THE TYPES OF DEALS"))
    }
}

/**
 * Starts the app and opens `subscribe` as home's subscribe banner does (RouteNavigator.onScreenChange).
 * The banner itself is not on home against the stand-in: it follows the product deals, and the deal
 * list feed gives no deal a segment. The app's NavHostController is found from the activity's
 * lifecycle observers (NavHost registers the controller there).
 */
fun openSubscribe(baseUrl: String): View {
    val activity = launchApp(baseUrl).get()
    val root = activity.window.decorView
    settle(5000)
    click(root, "OK, got it!")
    settle(3000)
    RouteNavigator(find(activity.lifecycle)!!, null).onScreenChange("subscribe")
    settle(3000)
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

/** Breadth-first through the fields of [start] (skipping platform classes) to the first NavHostController. */
private fun find(start: Any): NavHostController? {
    val seen = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())
    val queue = ArrayDeque(listOf(start))
    while (queue.isNotEmpty() && seen.size < 20000) {
        val from = queue.removeFirst()
        if (!seen.add(from)) continue
        if (from is NavHostController) return from
        val name = from.javaClass.name
        when {
            from is Map<*, *> -> queue.addAll((from.keys + from.values).filterNotNull())
            from is Iterable<*> -> queue.addAll(from.filterNotNull())
            from is Array<*> -> queue.addAll(from.filterNotNull())
            listOf("java.", "kotlin.", "android.", "org.robolectric.", "sun.", "jdk.").any { name.startsWith(it) } -> Unit
            else -> generateSequence<Class<*>>(from.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                .filter { !it.type.isPrimitive && !java.lang.reflect.Modifier.isStatic(it.modifiers) }
                .forEach { f -> runCatching { f.isAccessible = true; f.get(from) }.getOrNull()?.let(queue::add) }
        }
    }
    return null
}
