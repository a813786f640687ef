/*
 * A single adapter implements several callback interfaces, and each method casts the one target to
 * the type it needs. Which methods are usable therefore depends on what target was passed, and a
 * mismatched target throws ClassCastException. Network callbacks resume a suspended continuation
 * with a body, a null-body error or an HttpException. Menu callbacks route item clicks through
 * toolbar providers, then the window callback, and they post or cancel handler tasks tagged by
 * menu. Other methods report measured sizes or forward emitted strings into device token syncing.
 */
package app.bridge

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.core.view.k0_2
import app.marigold.inapp.DeviceRepository
import app.messaging2.TokenUpdater
import p9.Call
import p9.Callback
import p9.HttpException
import p9.Invocation
import p9.Response
import retry.Listener
import kotlin.KotlinNullPointerException
import java.lang.reflect.Type

class CompositeAdapter(val target: Any) :
    p9.e_2, Callback, r.D0_2, q.j_2, C1.a_2, u4.f_2, Listener {

    /**
     * Creates an adapter for the given [TextView].
     *
     * @param textView to adapt around.
     */
    constructor(textView: TextView) : this(
        o0.g_2(
            textView.also {
                R4.b_2.p(it, "textView cannot be null")
            }
        )
    )

    /**
     * Each value collected from a flow is passed on, so emitted strings drive the token sync.
     */
    override suspend fun emit(v: Any?) {
        updateEmail(v as String?)
    }

    override fun b(drawable: Drawable?) {
        val imagePoster = target as r1.p_2
        imagePoster.b(
            r1.h_2(
                if (drawable != null) imagePoster.a(drawable) else null
            )
        )
    }

    /**
     * The argument is used as a device token. Null or empty values are ignored, and TokenUpdater
     * is called only when the value differs from the saved token; for example "abc" against a
     * saved "abc" does nothing.
     */
    suspend fun updateEmail(email: String?) {
        val deviceToken = email
        if (!deviceToken.isNullOrEmpty()) {
            val savedToken = (target as DeviceRepository).getDeviceToken()
            if (deviceToken != savedToken) {
                TokenUpdater.setToken(deviceToken)
            }
        }
    }

    /**
     * Providers are asked first, and any stops at the first one returning true. Otherwise the item
     * goes to the options-panel window callback. It returns false when either listener is null.
     */
    override fun d(menu: q.l_2, item: MenuItem): Boolean {
        val actionMenuView = target as ActionMenuView
        val listener = actionMenuView.K ?: return false
        val toolbar = (listener as p9.h_2).a as Toolbar
        if (toolbar.Q.b.any { (it as MenuProvider).a(item) }) {
            return true
        }
        val clickListener = toolbar.S ?: return false
        val multiHandler = clickListener as handler.F_2
        val callback = (multiHandler.a_3 as handler.G_2).b
        return callback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
    }

    override fun e(): Int {
        return (target as u4.g_2).K
    }

    override fun f(menu: q.l_2) {
        (target as ActionMenuView).F?.f(menu)
    }

    /**
     * Resumes the suspended caller by throwing the failure into it.
     */
    override fun onFailure(call: Call, throwable: Throwable) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as x7.l_2<Any?>
        continuation.resumeWith(Result.failure(throwable))
    }

    override fun getHeight(): Int {
        return (target as u4.g_2).measuredHeight
    }

    /**
     * Example: measuredWidth 100, collapsedPadding 8, J 4 and K 6 gives 100 - 16 + 4 + 6 = 94.
     */
    override fun getWidth(): Int {
        val iconStarButton = target as u4.g_2
        return iconStarButton.measuredWidth - iconStarButton.collapsedPadding * 2 + iconStarButton.J + iconStarButton.K
    }

    /**
     * Only tasks posted with this menu as their token are cancelled, which are the ones n posts.
     */
    override fun h(menu: q.l_2, quad: q.n_2) {
        val actionMenuPresenter = target as q.f_2
        val handler = actionMenuPresenter.g
        handler.removeCallbacksAndMessages(menu)
    }

    override fun i(): Type {
        return target as Type
    }

    /**
     * Holding the cache's lock makes a(true) and the lookup run as one step against other code
     * locking the same object. A null snapshot returns null.
     */
    fun getSession(): t1.h_2? {
        val cachedNetworkResponse = target as H5.q_2
        val diskLruCache = cachedNetworkResponse.d as t1.f_2
        val diskLruSnapshot =
            synchronized(diskLruCache) {
                cachedNetworkResponse.a(true)
                diskLruCache.J((cachedNetworkResponse.b as t1.b_2).a)
            }
        return diskLruSnapshot?.let { t1.h_2(it) }
    }

    override fun l(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * There are three outcomes: a successful non-null body, a successful null body turned into an
     * error, or a non-successful response wrapped in HttpException.
     */
    override fun onResponse(call: Call, response: Response) {
        val responseBody = response.a
        val successful = responseBody.isSuccessful

        @Suppress("UNCHECKED_CAST")
        val continuation = target as x7.l_2<Any?>
        if (successful) {
            val body = response.b
            if (body == null) {
                // The message names the called method taken from the request's Invocation tag. The
                // !! throws if that tag is absent.
                val invocation = call.request().tag(Invocation::class.java)
                val method = invocation!!.a
                val e =
                    KotlinNullPointerException(
                        "Response from " +
                                method.declaringClass.name + '.' + method.name + " was null but response body type was declared as non-null"
                    )
                continuation.resumeWith(Result.failure(e))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }

    /**
     * The null token clears every pending task, whatever menu it was tagged with. If the menu has
     * no record, nothing is posted.
     */
    override fun n(menu: q.l_2, quad: q.n_2) {
        val actionMenuPresenter = target as q.f_2
        val handler = actionMenuPresenter.g
        handler.removeCallbacksAndMessages(null)
        val accessibilityRecords = actionMenuPresenter.i
        val prevIndex = accessibilityRecords.indexOfFirst { menu === (it as q.e_2).b }
        if (prevIndex == -1) {
            return
        }
        // next is null when the menu's record is the last one.
        val next = accessibilityRecords.getOrNull(prevIndex + 1) as q.e_2?
        val scrollEvent = k0_2(this, next, quad, menu)
        // Runs 200 ms from now, tagged with the menu so it can be cancelled.
        val best = SystemClock.uptimeMillis() + 200
        handler.postAtTime(scrollEvent, menu, best)
    }

    override fun o(): Int {
        return (target as u4.g_2).J
    }

    /**
     * The future is returned at once. The registered handler wraps it, so the call's outcome can
     * complete it later.
     */
    override fun r(layoutViewCase: p9.y_2): Any {
        val future = p9.g_2(layoutViewCase)
        layoutViewCase.R(handler.F_2(future))
        return future
    }
}
