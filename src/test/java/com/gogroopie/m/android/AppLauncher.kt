@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.gogroopie.m.android

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.api.ApiServer

/**
 * The app's start, as its host runs it: the API stand-in on a loopback port, then MainActivity
 * launched through the real MyApp. It lets the app settle, prints the text on the screen (the
 * Compose semantics tree) and writes target/start.png. README: the start command.
 * -Dstart.link=<deep link or route> opens that link once home has shown; -Dstart.tap=<text> taps
 * the button showing that text after the first screen settles (e.g. the update notice's OK).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        val server = ApiServer(port = 0).start()
        val activity = launchApp(server.baseUrl, System.getProperty("start.link")?.takeIf { it.isNotEmpty() }).get()
        val root = activity.window.decorView
        settleLaidOut(root, System.getProperty("start.settleMillis")?.toLong() ?: 8000)
        System.getProperty("start.tap")?.takeIf { it.isNotEmpty() }?.let {
            println(screenText(root))
            click(root, it)
            settleLaidOut(root, System.getProperty("start.settleMillis")?.toLong() ?: 8000)
        }
        println(screenText(root))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/start.png")
    }
}

/**
 * MainActivity launched as the launcher launches it, against the API stand-in at [baseUrl] on a
 * device with internet access; [link] (a deep link) goes into its intent.
 */
fun launchApp(baseUrl: String, link: String? = null): ActivityController<MainActivity> {
    System.setProperty("app.baseUrl", baseUrl)
    connectDevice()
    installProviders()
    val intent = Intent(Intent.ACTION_MAIN).setClassName("com.gogroopie.m.android", MainActivity::class.java.name)
    link?.let { intent.data = Uri.parse(it) }
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

/** The host device's network: the active network has internet access (the app checks it before it shows anything). */
fun connectDevice() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/** The manifest's content providers, which a device creates as the app's process starts and Robolectric does not (the Facebook SDK's init provider). */
fun installProviders() {
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
    }
}

/** Runs the main looper for about [millis], letting background work (network, disk) finish. */
fun settle(millis: Long) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/**
 * [settle] with a layout pass at each step, as a device's frames give one. Robolectric draws
 * nothing, and Compose composes the content it places during layout (scaffold bodies, lazy lists)
 * only in a layout pass: without one, a screen reached by a tap or a link is composed only when
 * [screenText] or [click] lays it out, and what it starts then (the home route opening a link) has
 * not run when the text is read.
 */
fun settleLaidOut(view: View, millis: Long) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        settle(50)
        findRoot(view)?.measureAndLayoutForTest()
    }
}

internal fun findRoot(v: View): RootForTest? = when {
    v is RootForTest -> v
    v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findRoot(v.getChildAt(it)) }
    else -> null
}

/**
 * Taps the first clickable node that shows [text] (itself or through its children), as a user
 * would; fails when the screen has none.
 */
fun click(view: View, text: String) {
    fun shows(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any { shows(it) }
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null && shows(node)) node
        else node.children.firstNotNullOfOrNull { find(it) }
    val root = findRoot(view) ?: error("no Compose content")
    root.measureAndLayoutForTest()
    val node = find(root.semanticsOwner.unmergedRootSemanticsNode) ?: error("nothing to tap shows \"$text\"")
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types [value] into the text field labelled [label], as the keyboard would. */
fun type(view: View, label: String, value: String) {
    fun shows(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true || node.children.any { shows(it) }
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.SetText) != null && shows(node)) node
        else node.children.firstNotNullOfOrNull { find(it) }
    val owner = findRoot(view)!!
    owner.measureAndLayoutForTest()
    find(owner.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
}

/** Presses the keyboard's action key (search, done) of the first text field on the screen. */
fun imeAction(view: View) {
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.OnImeAction) != null) node
        else node.children.firstNotNullOfOrNull { find(it) }
    val owner = findRoot(view)!!
    owner.measureAndLayoutForTest()
    find(owner.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnImeAction].action!!.invoke()
}

/** The text of the Compose semantics tree under [view], indented by depth. */
fun screenText(view: View): String {
    val find = ::findRoot
    val lines = StringBuilder()
    fun walk(node: SemanticsNode, depth: Int) {
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        if (!text.isNullOrEmpty()) lines.append("  ".repeat(depth)).append(text).append('\n')
        node.children.forEach { walk(it, depth + 1) }
    }
    // Subcomposed content (scaffolds, lazy lists) exists only after a layout pass.
    find(view)?.let { it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode, 0) }
    return lines.toString()
}

/**
 * Taps the first clickable node without text (an icon: the share and wish-list buttons carry no
 * label) that comes, in the screen's order, at or after the last node that shows or is described
 * as [after].
 */
fun clickIconAfter(view: View, after: String) {
    fun shows(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().isNotEmpty() || node.children.any { shows(it) }
    fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }
    val root = findRoot(view) ?: error("no Compose content")
    root.measureAndLayoutForTest()
    val nodes = flatten(root.semanticsOwner.unmergedRootSemanticsNode)
    val start = nodes.indexOfLast {
        after in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }
    val node = nodes.drop(maxOf(start, 0)).firstOrNull { start >= 0 && it.config.getOrNull(SemanticsActions.OnClick) != null && !shows(it) }
        ?: error("no icon to tap after \"$after\"")
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** The root view of the window on top (a dialog or a bottom sheet opens its own window). */
fun topWindow(): View {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
    return views.last() as View
}

/** Settles until the screen under [view] shows [text] (at most about 30 s); returns the screen's text. */
fun settleUntil(view: View, text: String): String {
    repeat(15) {
        settle(2000)
        val screen = screenText(view)
        if (screen.contains(text)) return screen
    }
    return screenText(view)
}

/** Taps the [index]-th clickable node that shows neither text nor a description (an image button). */
fun clickUnlabelled(view: View, index: Int) {
    fun labelled(node: SemanticsNode): Boolean = node.config.getOrNull(SemanticsProperties.Text) != null ||
        !node.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() || node.children.any { labelled(it) }
    fun all(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && !labelled(it) }) + node.children.flatMap { all(it) }
    val root = findRoot(view)!!
    root.measureAndLayoutForTest()
    all(root.semanticsOwner.unmergedRootSemanticsNode)[index].config[SemanticsActions.OnClick].action!!.invoke()
}

/** Taps the [index]-th clickable node described as [description] (an icon). */
fun clickDescribed(view: View, description: String, index: Int = 0) {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOfNotNull(node.takeIf { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true
    }) + node.children.flatMap { all(it) }
    val root = findRoot(view)!!
    root.measureAndLayoutForTest()
    all(root.semanticsOwner.unmergedRootSemanticsNode)[index].config[SemanticsActions.OnClick].action!!.invoke()
}

/** The text in the field labelled [label]. */
fun fieldValue(view: View, label: String): String? {
    fun shows(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true || node.children.any { shows(it) }
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.EditableText) != null && shows(node)) node
        else node.children.firstNotNullOfOrNull { find(it) }
    val owner = findRoot(view)!!
    owner.measureAndLayoutForTest()
    return find(owner.semanticsOwner.unmergedRootSemanticsNode)?.config?.get(SemanticsProperties.EditableText)?.text
}

/** Taps the innermost enabled clickable node showing [text] (a button inside a disabled clickable bar). */
fun tapEnabled(view: View, text: String) {
    fun enabled(n: SemanticsNode) = n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Disabled) == null
    fun shows(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { find(it) }
        ?: node.takeIf { enabled(it) && (shows(it) || it.children.any(::shows)) }
    val root = findRoot(view)!!
    root.measureAndLayoutForTest()
    (find(root.semanticsOwner.unmergedRootSemanticsNode) ?: error("nothing to tap shows \"$text\"")).config[SemanticsActions.OnClick].action!!.invoke()
}
