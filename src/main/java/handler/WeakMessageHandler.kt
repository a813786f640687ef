/*
 * Dispatches messages in one of two modes set by the constructor. The no-argument form uses the
 * constructing thread's looper and handles dialog messages: the DialogInterface button codes (-1,
 * -2, -3) go to the OnClickListener in msg.obj, and what 1 dismisses the dialog in msg.obj. The
 * MessageView form runs on the main looper and holds the view only weakly, so pending messages do
 * not keep it alive and are dropped once it is collected.
 */
package handler

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.marigold.inapp.MessageView
import java.lang.ref.WeakReference

class WeakMessageHandler : Handler {
    // 0: dialog button and dismiss messages, 1: message view updates
    val mode: Int
    var ref: WeakReference<Any>? = null

    constructor() : super() {
        mode = 0
    }

    constructor(view: MessageView) : super(Looper.getMainLooper()) {
        mode = 1
        ref = WeakReference(view)
    }

    override fun handleMessage(msg: Message) {
        if (mode == 0) {
            if (msg.what != -1 && msg.what != -2 && msg.what != -3) {
                if (msg.what == 1) {
                    (msg.obj as DialogInterface).dismiss()
                }
            } else {
                (msg.obj as DialogInterface.OnClickListener).onClick(ref!!.get() as DialogInterface?, msg.what)
            }
        } else {
            val message = ref!!.get() as MessageView?
            if (message != null) {
                when (msg.what) {
                    // Each show request restarts the auto-dismiss timer: any pending hide (3) is
                    // removed, so the view stays for a full displayDuration counted from now.
                    2 -> {
                        if (message.isAutoDismiss) {
                            val weakHandler = message.handler
                            weakHandler.removeMessages(3)
                            val displayTime = message.displayDuration
                            weakHandler.sendEmptyMessageDelayed(3, displayTime.toLong())
                        }

                        message.updatePosition()
                    }

                    3 -> {
                        message.setMessageVisible(false)
                    }

                    4 -> {
                        val ancorView = message.anchorView
                        // A null window token means the anchor is not attached to a window yet, so
                        // the view is not shown.
                        if (ancorView.windowToken == null) {
                            return
                        }

                        message.setMessageVisible(true)
                    }
                }
            }
        }
    }

    companion object {
        /** Hides the message view. */
        const val DO_REMOVE = 3
    }
}
