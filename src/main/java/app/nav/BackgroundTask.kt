package app.nav

import L3.d_2
import M0.M_2
import O3.t_2
import O3.u
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import app.messaging.DispatchRunnable
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import m5.c_2
import r0.m

/**
 * Runs one of several actions chosen by kind. Each branch casts payload and target to its own
 * types, so a mismatched pair throws ClassCastException.
 */
class BackgroundTask(
    val kind: Int,
    val payload: Any?,
    val target: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val getter = target as HtmlImageGetter
                val url = payload as String?
                if (url.isNullOrEmpty()) return
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    // Any failure while connecting or decoding is caught below and only printed,
                    // so the view keeps its placeholder.
                    val bitmap = BitmapFactory.decodeStream(connection.inputStream)
                    val drawable: Drawable = BitmapDrawable(getter.textView.resources, bitmap)
                    drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                    // Decoding runs on a worker thread, so the finished drawable is handed to the
                    // view's thread through post.
                    getter.textView.post(DispatchRunnable(getter, url, drawable, 8))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val taskHolder = target as Runnable
                val executor = payload as M_2
                try {
                    taskHolder.run()
                } finally {
                    // The finally block ensures executor.a() runs even when the task throws.
                    executor.a()
                }
            }
            2 -> {
                val service = payload as c_2
                try {
                    val transport = service.h
                    val priority = d_2.HIGHEST
                    if (transport is t_2) {
                        val context = transport.a.b(priority)
                        u.a().d.a(context, 1)
                    } else {
                        val tag = "TRuntime." + "ForcedSender"
                        // Level 5 is Log.WARN, so this is only written when warnings are loggable
                        // for the tag.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, "Expected instance of `TransportImpl`, got `$transport`.")
                        }
                    }
                } catch (e: Exception) {
                    // ignored
                }
                (target as CountDownLatch).countDown()
            }
            else -> {
                val violation = target as m
                val threadName = payload as String?
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $threadName", violation)
                // The violation is logged first and then rethrown, so the thread dies with it.
                throw violation
            }
        }
    }
}
