/*
 * Defers one of several unrelated actions to a thread or executor by packing a target and two
 * arguments into a `Runnable` tagged with an integer kind. `run` casts the three slots to the
 * types that kind expects and performs the action. The actions include completing a task after
 * intent handling, swapping image spans in an HTML text view, loading an emoji font, and
 * delivering HTTP results to a callback. Any kind above 10 is treated as a failure delivery.
 */
package app.messaging

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.A0_2
import androidx.fragment.app.F0_2
import androidx.fragment.app.f_2
import androidx.fragment.app.p_2
import androidx.fragment.app.t0_2
import app.callback.CallWrapper
import app.common.CommonUtils
import app.emoji.EmojiInitializer
import app.fonts.FontResult
import app.http.CallCallback
import app.http.CallHandle
import app.http.HttpResponse
import app.metadata.FontLoader
import app.metadata.LoadCallbackAdapter
import app.metadata.MetadataLoader
import app.nav.HtmlImageGetter
import app.util2.AppUtils2
import atd.d.getSDKEphemeralPublicKey
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.login.CodeExchangeRunnables
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ThreadPoolExecutor

/**
 * The slots are untyped, so building an instance whose arguments do not match its kind fails only
 * when `run` is called, with a `ClassCastException`.
 */
class DispatchRunnable(val target: Any?, val first: Any?, val second: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as MessageHandler
                first as Intent
                second as TaskCompletionSource<Void>
                // The `finally` completes the task source even when `handleIntent` throws, so
                // anything waiting on it is released. The exception still propagates afterwards.
                try {
                    target.handleIntent(first)
                } finally {
                    second.setResult(null)
                }
            }

            1 -> {
                second as f_2
                first as View
                target as ViewGroup
                // The parent is told the child's transition has ended before the follow-up call on
                // `second`.
                target.endViewTransition(first)
                second.c.a.c(second)
            }

            2 -> {
                first as F0_2
                second as p_2
                target as F0_2
                t0_2.a(target.c, first.c, second.o, second.n)
            }

            3 -> {
                target as A0_2
                first as View
                second as Rect
                A0_2.j(first, second)
            }

            4 -> {
                target as getSDKEphemeralPublicKey
                first as String
                second as WeakReference<*>

                getSDKEphemeralPublicKey.b(target, first, second)
            }

            5 -> {
                first as com.facebook.bolts.TaskCompletionSource<*>
                second as Callable<*>
                // A null `target` is allowed and is passed through as a missing cancellation
                // token.
                Task.Companion.d(target as CancellationToken?, first, second)
            }

            6 -> {
                target as CustomTabLoginMethodHandler
                first as LoginClient.Request
                second as Bundle
                CustomTabLoginMethodHandler.a(target, first, second)
            }

            7 -> {
                target as NativeAppLoginMethodHandler
                first as LoginClient.Request
                second as Bundle
                CodeExchangeRunnables.a(target, first, second)
            }

            8 -> {
                target as HtmlImageGetter

                val htmlText = target.textView.text //htmlTextView

                // `Spannable` text is edited in place, while other text is copied into a
                // `SpannableString` so its spans can be replaced.
                val htmlContent = if (htmlText is Spannable) {
                    htmlText
                } else {
                    SpannableString(htmlText)
                }

                // Every `ImageSpan` whose source equals `first` is replaced. For example, two
                // placeholders sharing the same image source both get the loaded bitmap over their
                // original ranges.
                val imageSpans =
                    htmlContent.getSpans(0, htmlContent.length, ImageSpan::class.java)
                for (imageSpan in imageSpans) {
                    val source = imageSpan.source
                    if (source == first as String) {
                        val start = htmlContent.getSpanStart(imageSpan)
                        val end = htmlContent.getSpanEnd(imageSpan)
                        htmlContent.removeSpan(imageSpan)
                        val imageSpan = ImageSpan(
                            second as BitmapDrawable
                        )
                        htmlContent.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                // Setting the text again makes the view pick up a copied `SpannableString`, and
                // `invalidate` forces a redraw of in-place edits.
                target.textView.text = htmlContent
                target.textView.invalidate()
            }

            9 -> {
                target as EmojiInitializer
                first as CommonUtils
                second as ThreadPoolExecutor

                try {
                    // A missing font provider is turned into an exception so the catch below
                    // reports the failure the same way as any other load error.
                    val result: FontResult = AppUtils2.loadFontResult(target.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")

                        val fontLoader = result.loader as FontLoader
                        // The executor is assigned under the loader's own lock so it is set
                        // consistently before `load` starts.
                        synchronized(fontLoader.lock) {
                            fontLoader.executor = second
                        }
                        (result.loader as MetadataLoader).load(LoadCallbackAdapter(first, second))
                } catch (throwable: Throwable) {
                    // On any failure the callback is told and the executor is shut down, since no
                    // load will use it.
                    first.onFailed(throwable)
                    second.shutdown()
                }
            }

            10 -> {
                target as CallWrapper
                first as CallCallback
                second as HttpResponse

                val wrapper = target.call as CallHandle
                // A call canceled before delivery reports an `IOException` with message "Canceled"
                // instead of passing on the response.
                if (wrapper.delegate.isCanceled) {
                    first.onFailure(wrapper, IOException("Canceled"))
                } else {
                    first.onResponse(wrapper, second)
                }
            }

            else -> {
                // Any kind not matched above, including negative values, forwards `second` as the
                // failure of the wrapped call.
                target as CallWrapper
                first as CallCallback
                second as Throwable
                val wrapperCopy = target.call as CallHandle
                first.onFailure(wrapperCopy, second)
            }
        }
    }
}
