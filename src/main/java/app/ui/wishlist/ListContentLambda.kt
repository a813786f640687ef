/*
 * Implements a single function object whose integer kind decides which of many unrelated callbacks
 * runs: filling lazy lists and grids, updating Compose state, launching coroutines, configuring
 * Ktor TLS, cancelling byte channels, opening links and registering a keyboard listener. The
 * fields first and second carry the values captured for that callback, while p1 is the argument
 * supplied at call time. All three are cast to the types the kind expects, so a mismatch throws
 * ClassCastException. Kind 13 returns a ListenerDisposer, kind 14 returns the coroutine's result
 * or its suspension marker, and every other kind returns Unit.
 */
package app.ui.wishlist

import H7.c_2
import H7.d_2
import V6.n_2
import V6.o_2
import Y6.e_2
import H7.c
import V6.e
import Y6.c
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.AnnotatedString
import blocks.EmptyListContent
import app.subscriptions.ui.ChooseCategoryItemKt
import app.subscriptions.ui.NullResultLambda
import app.config.AppConfig
import io.ktor.client.engine.cio.CIOEngineConfig
import io.ktor.network.sockets.InetSocketAddress
import io.ktor.network.tls.TLSConfigBuilder
import app.analytics.DeviceData
import effects.ListenerDisposer
import app.homepage.GridItemContent2
import home.HomeLambdas
import app.profile.orders.NullResultFunction
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import javax.net.ssl.X509TrustManager
import app.ui.components.KeyboardVisibilityListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import flow.collect.LambdaDispatcher
import app.renrovo.IndexedItemLambda
import app.nav.RouteNavigator
import app.payments.ui.HideAfterDelay
import app.payments.ui.ScrollToPositionEffect
import app.data.dao.SdkDao
import spans.GridSpanLambda
import app.util3.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared lambda body; [kind] selects which of the merged lambdas runs.
class ListContentLambda(
    val kind : Int,
    val first : Any?,
    val second : Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1 : Any?) : Any? {
        when (kind) {

            0 -> {
                // Kind 0 fills the wish-list LazyColumn: each entry goes through ItemContentLambda
                // kind 0, which hands the block and the callback to WishListDealBlock, and one
                // spacer item follows the last entry.
                val listState = p1 as LazyListScope

                val items = first as List<*>
                val ff = second as (Any?) -> Unit
                val itemContent = ItemContentLambda(
                    items,
                    ff,
                    0
                )

                // Supplying a key function lets LazyColumn tie each item's remembered state to its
                // key rather than to its position when entries move or are removed.
                listState.items(
                    count = items.size,
                    key = IndexedItemLambda(items, 8, LambdaDispatcher(11)) as (Int) -> Any,
                    contentType = IndexedItemLambda(items, 9, NullLambda) as (Int) -> Any?,
                ) { index -> itemContent.Content(index) }

                listState.item(content = WishlistSpacerItem)
                return Unit
            }

            1 -> {
                val headers = p1 as o_2
                headers.e(first as n_2)
                headers.e((second as e_2).c())

                return Unit
            }

            2 -> {
                val o = second as c_2
                (first as d_2).c(o.b)
                return Unit
            }

            // Kind 3 launches the scroll in the captured scope instead of running it inline, so
            // the call returns at once; p1 is the position handed to ScrollToPositionEffect.
            3 -> {
                (first as CoroutineScope).launch(
                    block = ScrollToPositionEffect(second as ScrollState, p1 as Int, null)
                )
                return Unit
            }

            4 -> {
                val url = p1 as String?
                val message = "onPageFinished:: ${url}"
                // The URL is logged only when debug logging is on, but the hide coroutine is
                // launched either way.
                if (AppConfig.debugLogging) {
                    Log.d("AppLog_WebPaymentScreen", message)
                }
                (first as CoroutineScope).launch(
                    block = HideAfterDelay(second as MutableState<Boolean>, null)
                )
                return Unit
            }

            // Kinds 5 and 6 update a form field: kind 5 stores the rating in an int state, kind 6
            // stores the feedback text in a string state, and each resets only its own key in the
            // shared map.
            5 -> {
                (second as MutableIntState).intValue = p1 as Int

                val fb = first as SnapshotStateMap<String, String>
                fb["rating"] = "" // clear the stored message for this field
                return Unit
            }

            6 -> {
                (second as MutableState<String>).value = p1 as String

                val fb = first as SnapshotStateMap<String, String>
                fb["feedback"] = "" // clear the stored message for this field
                return Unit
            }

            7 -> {
                val listState = p1 as LazyListScope

                // Kind 7 always adds the header first. With an empty block list it adds an
                // empty-state item after the header, and the items call then adds zero rows.
                listState.item(content = HomeLambdas.header)

                val blocks = first as List<*>
                if (blocks.isEmpty()) {
                    val nav = second as RouteNavigator
                    val emptyContent = EmptyListContent(nav, 1)
                    listState.item { emptyContent.Content() }
                }

                val blockContent = GridItemContent2(blocks, 4)
                listState.items(
                    count = blocks.size,
                    contentType = IndexedItemLambda(blocks, 11, NullResultFunction) as (Int) -> Any?,
                ) { index -> blockContent.Content(index) }
                return Unit
            }

            8 -> {
                // The phrase is read when the callback runs, so it uses the current text rather
                // than the text present when the lambda was created.
                val d = (second as MutableState<String>).value
                // The phrase is URI-encoded before insertion; for example, "shoes" gives the route
                // "find/shoes".
                val route = "find/{phrase}".replace("{phrase}", Uri.encode(d))
                (first as RouteNavigator).onScreenChange(route)
                return Unit
            }

            9 -> {
                // Kind 9 copies the engine's https settings into the TLS builder. Certificates are
                // appended to any already present, while random, cipher suites and trust manager
                // are replaced.
                val tls = p1 as TLSConfigBuilder
                val other = (first as CIOEngineConfig).https
                tls.certificates.addAll(other.certificates)
                tls.random = other.random
                tls.cipherSuites = other.cipherSuites
                val serverName = other.serverName
                tls.serverName = serverName
                val trustManager = other.trustManager
                // check throws IllegalStateException when a trust manager of another type is set;
                // null passes and is copied as is.
                check(trustManager == null || trustManager is X509TrustManager) {
                    "Failed to set [trustManager]: $trustManager. Only [X509TrustManager] supported."
                }
                tls.trustManager = trustManager
                // When the engine config gives no server name, the address's hostname is used; for
                // example, a null serverName with hostname "shop.local" sets serverName to
                // "shop.local".
                tls.serverName = serverName ?: (second as InetSocketAddress).hostname
                return Unit
            }

            // A null cause leaves both channels untouched, and a non-null cause cancels both with
            // the same throwable; kind 11 does the same for read channels.
            10 -> {
                val cause = p1 as Throwable?
                if (cause != null) {
                    (first as ByteChannel).cancel(cause)
                    (second as ByteChannel).cancel(cause)
                }
                return Unit
            }

            11 -> {
                val cause = p1 as Throwable?
                if (cause != null) {
                    (first as ByteReadChannel).cancel(cause)
                    (second as ByteReadChannel).cancel(cause)
                }
                return Unit

            }

            12 -> {
                val offset = p1 as Int

                // Passing the offset as both start and end returns only the URL annotations whose
                // range covers that one character position.
                val urlAnnotations = (first as AnnotatedString).getStringAnnotations(
                    tag = "URL",
                    start = offset,
                    end = offset
                )

                // When several annotations overlap the offset the first is opened, and with none
                // the tap does nothing.
                val url = urlAnnotations.firstOrNull()
                if (url != null) {
                    val uri = Uri.parse(url.item)
                    val intent =
                        Intent(Intent.ACTION_VIEW, uri)
                    (second as Context).startActivity(intent)
                }
                return Unit
            }

            13 -> {
                val rootView = first as View
                val isKeyboardVisible = second as MutableState<Boolean>
                val KeyboardVisibilityListener = KeyboardVisibilityListener(
                    rootView,
                    isKeyboardVisible
                )

                // The listener is registered on the root view's tree observer, and the same view
                // and listener are passed to the returned ListenerDisposer.
                rootView.viewTreeObserver.addOnGlobalLayoutListener(
                    KeyboardVisibilityListener
                )

                return ListenerDisposer(rootView, KeyboardVisibilityListener, 1)
            }

            14 -> {
                val dao = first as SdkDao
                // startCoroutineUninterceptedOrReturn runs the block on the caller's continuation
                // p1 and returns the result directly if the block finishes without suspending,
                // otherwise COROUTINE_SUSPENDED.
                return (suspend { AppHelpers.execute(
                    dao, (second as DeviceData)) }).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }

            15 -> {
                val SettingsChangeHandler = second as Runnable

                (first as y7.d_2).a.removeCallbacks(SettingsChangeHandler)
                return Unit
            }

            else -> {
                // The else branch builds a grid with a header spanned by GridSpanLambda(4), one
                // selectable tile per item through ItemContentLambda kind 2 using second as the
                // selection state, and a footer spanned by GridSpanLambda(5).
                val listState = p1 as LazyGridScope

                listState.item(
                    span = GridSpanLambda(4),
                    content = ChooseCategoryItemKt.header
                )

                val items = first as List<*>
                val itemContent = ItemContentLambda(
                    items,
                    second as MutableState<*>,
                    2
                )

                listState.items(
                    count = items.size,
                    contentType = IndexedItemLambda(items, 16, NullResultLambda) as (Int) -> Any?,
                ) { index -> itemContent.Content(index) }

                listState.item(
                    span = GridSpanLambda(5),
                    content = ChooseCategoryItemKt.footer
                )
                return Unit
            }
        }
    }
}
