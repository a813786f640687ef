// Kind 1 schedules the next task of Room's TransactionExecutor, which Room keeps internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.nav

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.fragment.app.strictmode.Violation
import androidx.room.TransactionExecutor
import app.messaging.DispatchRunnable
import com.google.android.datatransport.Priority
import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.ForcedSender
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch

/**
 * Runs one of four jobs chosen by kind, casting payload and target to the types that job expects.
 */
class BackgroundTask(
    val kind: Int,
    val payload: Any?,
    val target: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 runs on a thread started by HtmlImageGetter, with the image URL as
                // payload. A null or empty URL ends the task and posts nothing.
                val getter = target as HtmlImageGetter
                val url = payload as String?
                if (url.isNullOrEmpty()) return
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    // The finally block disconnects whether decoding succeeds or throws, and the
                    // use block closes the stream first.
                    val bitmap = try {
                        connection.inputStream.use { BitmapFactory.decodeStream(it) }
                    } finally {
                        connection.disconnect()
                    }
                    val drawable: Drawable = BitmapDrawable(getter.textView.resources, bitmap)
                    // The bounds match the bitmap's pixel size, e.g. 0,0 to 300,200 for a 300×200
                    // image. If decodeStream returns null, reading width throws, and the catch
                    // below handles it.
                    drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                    // Hands the getter, URL and drawable to the view's thread through its message
                    // queue.
                    getter.textView.post(DispatchRunnable(getter, url, drawable, 8))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                // The target is the task itself, and the payload is the executor whose next task
                // follows it.
                val taskHolder = target as Runnable
                val executor = payload as TransactionExecutor
                try {
                    taskHolder.run()
                } finally {
                    // The finally block ensures the next task is scheduled even when this one
                    // throws.
                    executor.scheduleNext()
                }
            }
            2 -> {
                // The report queue's transport; ForcedSender sends it at once, or only logs a
                // warning when it is not the runtime's own transport.
                val transport = payload as Transport<*>
                // sendBlocking runs on this thread. Swallowing its exceptions lets countDown
                // always run, so a thread waiting on the latch resumes whether the send worked or
                // not.
                try {
                    ForcedSender.sendBlocking(transport, Priority.HIGHEST)
                } catch (e: Exception) {
                    // ignored
                }
                (target as CountDownLatch).countDown()
            }
            else -> {
                // Any other kind logs the violation with the thread name from the payload, then
                // rethrows it on whichever thread runs this task.
                val violation = target as Violation
                val threadName = payload as String?
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $threadName", violation)
                throw violation
            }
        }
    }
}
