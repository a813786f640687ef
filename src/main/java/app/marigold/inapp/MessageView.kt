/*
 * Shows an in-app message banner as a panel window placed over a parent view's window through
 * WindowManager, at the parent's left edge and width and offset down by the status bar.
 * setMessageVisible(true) needs the parent to have a window token and loads the image first when
 * only a URL is known; it then adds the inflated layout, fills its views, registers a
 * configuration receiver and posts a position update. setMessageVisible(false) undoes this behind
 * a slide-out animation and cancels any pending load. The visible flag makes repeated calls in the
 * same direction do nothing past the timer step.
 */
package app.marigold.inapp

import com.gogroopie.m.android.R

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.WindowInsetsCompat

import app.callback.ClickHandler
import app.event.EventType
import app.swipe.SwipeTouchListener
import app.messages.InAppMessage
import app.messaging2.MessageTracker
import app.misc.TaggedWrapper

import handler.WeakMessageHandler

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MessageView(config: MessageViewConfig) {
    /**
     * Uses the application context, so the window manager and inflater are not tied to the
     * parent's activity; a null parent context throws.
     */
    val context: Context =
        config.parent.context?.applicationContext ?: throw IllegalArgumentException(
            "MessageView's parent must have a valid context"
        )
    private val parent: View = config.parent
    val anchorView: View get() = parent
    private val title: String = config.title
    private val body: String = config.body
    private var image: Bitmap? = null
    /**
     * Once a bitmap is set here, the next show draws it instead of loading from imageUrl.
     */
    var loadedBitmap: Bitmap?
        get() = image
        set(value) { image = value }
    private val imageUrl: String? = config.imageUrl
    private val clickListener: View.OnClickListener? = config.clickListener
    private val messageListener: ClickHandler? = config.messageListener
    val displayDuration: Int = config.displayDuration
    val autoDismiss: Boolean = config.autoDismiss
    val isAutoDismiss: Boolean get() = autoDismiss
    val windowManager: WindowManager = context.getSystemService(
        Context.WINDOW_SERVICE
    ) as WindowManager
    /**
     * The not-focusable and not-touch-modal flags let input outside the banner reach the activity.
     * An application panel needs the parent's window token, which setMessageVisible copies in, and
     * updatePosition replaces the width with the parent's.
     */
    private val layoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT
    ).apply {
        flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        gravity = Gravity.TOP

        height = WindowManager.LayoutParams.WRAP_CONTENT
        width = WindowManager.LayoutParams.FILL_PARENT
        type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        format = PixelFormat.TRANSLUCENT
    }
    val rootLayout = FrameLayout(context).apply {
        // Child 0 of this layout is the banner itself, which is faded, swiped and animated below.
        setMeasureAllChildren(true)
        (context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater).inflate(R.layout.in_app_message, this)
    }
    val handler = WeakMessageHandler(this)
    val mainHandler: WeakMessageHandler get() = handler
    /** Whether the banner is in the window. */
    val isShown: Boolean get() = visible
    private val screenLocation = IntArray(2)
    private val windowLocation = IntArray(2)
    /**
     * Becomes true only after the view has been added to the window manager, and turns false first
     * when hiding.
     */
    private var visible = false
    private val configFilter =
        IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED)

    private val configReceiver = SdkEventReceiver(this, 3)
    /**
     * Makes sure unregisterReceiver is called only after a matching register, since an unmatched
     * unregister throws IllegalArgumentException.
     */
    private var receiverRegistered = false
    private val positionUpdater = RestoreHost(this, 1)
    private var loadJob: Job? = null
    /**
     * A 1×1 ALPHA_8 bitmap, exposed as placeholderBitmap.
     */
    private val emptyBitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
    val placeholderBitmap: Bitmap get() = emptyBitmap

    fun setMessageVisible(show: Boolean) {
        val parent = this@MessageView.parent
        val handler = this@MessageView.handler
        if (show) {
            // With no token the panel cannot be added yet, so message 4 is queued (only once,
            // thanks to hasMessages) and nothing else happens.
            if (parent.windowToken == null) {
                if (!handler.hasMessages(4))
                    handler.sendEmptyMessage(4)
                return
            }
            // Every show call reschedules message 3, so the timer counts displayDuration ms from
            // the latest call; for example, 5000 fires five seconds after it.
            if (this@MessageView.autoDismiss) {
                handler.removeMessages(3)
                handler.sendEmptyMessageDelayed(
                    3, this@MessageView.displayDuration.toLong()
                )
            }
        }
        // The timer above is reset even when the banner is already shown; only the adding and
        // removing steps are skipped.
        if (visible == show) {
            return
        }
        val rootLayout = this@MessageView.rootLayout
        val configReceiver = this@MessageView.configReceiver
        val positionUpdater = this@MessageView.positionUpdater
        val windowManager = this@MessageView.windowManager
        val context = this@MessageView.context
        if (show) {
            // Starts loading the image and returns with visible still false; loadJob is kept so a
            // hide can cancel it.
            if (this@MessageView.image == null && this@MessageView.imageUrl != null) {
                if (SdkController.instance == null) {
                    SdkController.instance = SdkController()
                }
                val controller = SdkController.instance!!
                loadJob = controller.mainScope.launch {
                    TaskLambda(this@MessageView, this@MessageView.imageUrl).run()
                }
                return
            }
            // The token is copied only once and then reused by later shows.
            if (layoutParams.token == null) {
                layoutParams.token = parent.windowToken
            }
            windowManager.addView(rootLayout, layoutParams)
            rootLayout.getChildAt(0).alpha = 0f
            // Each !! throws if the inflated layout lacks that id.
            val title = rootLayout.findViewById<TextView>(R.id.title)!!
            val body = rootLayout.findViewById<TextView>(R.id.body)!!
            val button = rootLayout.findViewById<Button>(R.id.button)!!
            val messageImg = rootLayout.findViewById<ImageView>(R.id.messageImg)!!
            title.text = this@MessageView.title
            body.text = this@MessageView.body
            button.setOnClickListener(this@MessageView.clickListener)
            if (this@MessageView.image != null) {
                // Masks the image to a rounded shape: the round rect is drawn first, then SRC_IN
                // keeps the bitmap's pixels only where the shape is.
                val rounded = Bitmap.createBitmap(
                    this@MessageView.image!!.getWidth(),
                    this@MessageView.image!!.getHeight(), Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(rounded)
                val radius = 3f
                val resources = context.getResources()
                val displayMetrics = resources.getDisplayMetrics()
                // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so rd is 3 px
                // at any density.
                val rd = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    radius,
                    displayMetrics
                )

                // With SRC_IN the bitmap keeps only the shape's coverage, so this colour never
                // shows in the result.
                val color = -0xbdbdbe
                val paint = Paint()
                val rect =
                    Rect(0, 0, this@MessageView.image!!.getWidth(), this@MessageView.image!!.getHeight())
                // The shape is 50 px wider than the bitmap; for a 100×80 image it spans 0–150 by
                // 0–80, so its right corners fall off the 100 px canvas and only the left corners
                // come out rounded.
                val rectF = RectF(
                    0f, 0f, (this@MessageView.image!!.getWidth() + 50).toFloat(),
                    this@MessageView.image!!.getHeight().toFloat()
                )
                paint.setAntiAlias(true)
                // Clears the canvas to transparent, so pixels outside the shape stay transparent.
                canvas.drawARGB(0, 0, 0, 0)
                paint.setColor(color)
                canvas.drawRoundRect(rectF, rd, rd, paint)
                paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
                canvas.drawBitmap(this@MessageView.image!!, rect, rect, paint)
                messageImg.setImageBitmap(rounded)
            } else {
                // GONE also frees the space the image would have taken.
                messageImg.visibility = View.GONE
            }
            val baseView = rootLayout.getChildAt(0)
            button.setOnTouchListener(
                SwipeTouchListener(baseView, TaggedWrapper(this@MessageView, 28))
            )

            // Queues the first position update on the handler; hiding removes any update still
            // pending.
            handler.post(positionUpdater)
            if (!receiverRegistered) {
                context.registerReceiver(configReceiver, configFilter)
                receiverRegistered = true
            }
            visible = true

            // The MessageView should disappear if the source view is clipped
            // into invisibility or removed.
            parent.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {

                override fun onViewAttachedToWindow(v: View) {}
                // Detaching the parent sends DO_REMOVE to the handler.
                override fun onViewDetachedFromWindow(v: View) {
                    handler.sendEmptyMessage(WeakMessageHandler.DO_REMOVE)
                }
            })

            messageListener?.let {
                // An impression is tracked only when a message listener is set; the cast throws if
                // its message is not an InAppMessage.
                val inappMessage = it.message as InAppMessage
                MessageTracker.trackEvent(EventType.IMPRESSION_TYPE_IN_APP_VIEW, inappMessage)
            }
        } else {
            visible = false
            if (receiverRegistered) {
                context.unregisterReceiver(configReceiver)
                receiverRegistered = false
            }
            val anim =
                AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right)
            if (anim != null) {
                anim.duration = 250
                anim.setAnimationListener(AnimationEndListener(this))
                rootLayout.getChildAt(0)?.startAnimation(anim)
            } else {
                // Without an animation the view is removed at once, but only if it is attached,
                // because removeView on a view that was never added throws.
                if (rootLayout.windowToken != null) {
                    windowManager.removeView(rootLayout)
                }
            }
            handler.removeCallbacks(positionUpdater)
            // Ensure that no loading task is left running
            loadJob?.let {
                if (it.isActive)
                    it.cancel()
            }
        }
    }

    fun updatePosition() {
        // Without a window token the parent has no location to copy, so nothing changes.
        if (parent.windowToken == null) {
            return
        }
        val width = parent.width
        val statusBarHeight: Int
        // On API 30 and up the platform insets are read directly, and below that through
        // WindowInsetsCompat; both take the top status-bar inset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11 (30) and above
            val windowInsets = parent.rootWindowInsets.getInsets(
                WindowInsets.Type.statusBars()
            )
            statusBarHeight = windowInsets.top
        } else { // Less than Android 11 (API level < 30)
            val windowCompat = WindowInsetsCompat.toWindowInsetsCompat(parent.rootWindowInsets)
            statusBarHeight = windowCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top
        }
        parent.getLocationOnScreen(screenLocation)
        parent.getLocationInWindow(windowLocation)
        // For example, a parent at window position (0, 120) with a 63 px status bar gives x 0, y
        // 183 and the parent's width.
        layoutParams.x = windowLocation[0]
        layoutParams.width = width
        layoutParams.y = windowLocation[1] + statusBarHeight
        // updateViewLayout throws for a view not added to the window manager, so the new values
        // are only stored while the banner is hidden.
        if (visible) {
            windowManager.updateViewLayout(rootLayout, layoutParams)
        }
    }
}
