/*
 * Shows one in-app message full screen in one of three ways: loading its page in a
 * JavaScript-enabled WebView, requesting its HTML through the SDK controller, or handing a
 * non-http URL to another app. Callers build the launch intent with intentForMessage, which stores
 * the message ID as an extra. onCreate uses that ID to look the message up in MessageCache, or
 * requests it with "get_message" when the lookup finds nothing. The message found is held in the
 * message field, which theming, the share menu, refresh and loadMessage all read.
 */
package com.belmefen.sdk

import com.gogroopie.m.android.R

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.Keep
import anim.ViewAnimatorListener
import app.marigold.inapp.MessageCache
import app.marigold.inapp.SdkController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.messaging2.MessageOpenAction
import app.messages.InAppMessage
import app.messaging3.DeviceDataRequest
import app.messaging3.MessageTask
import retry.launchRequest
import webview.MessageWebViewClient
import webview.ProgressBarChromeClient
import wrappers.CallWrapper

/**
 * Failures fade errorLayout in, and the WebView's pause, resume, back history and saved state
 * follow the activity lifecycle.
 */
class MessageActivity : Activity() {
	/**
	 * Filled from MessageCache in onCreate; it stays null when the ID is missing or not cached.
	 */
	@JvmField
	var message: InAppMessage? = null
	/**
	 * Read only by the share menu item, which falls back to the default handling while it is null.
	 */
	@JvmField
	var shareIntent: Intent? = null
	/**
	 * Both views are assigned in onCreate, so lifecycle calls that reach them before that would
	 * throw UninitializedPropertyAccessException.
	 */
	lateinit var mWebView: WebView
	lateinit var errorLayout: RelativeLayout

	/**
	 * Load content into the message webView.
	 *
	 *
	 * Depending on the message being loaded, this may perform any of the following:
	 *
	 *  1. Load content as HTML
	 *  1. Load content in the embedded webview instance
	 *  1. Display an error view
	 *  1. Open an intent to display content in another app
	 *
	 * @param message the message to load
	 */
	fun loadMessage(message: InAppMessage) {
		// The error view is faded out first, so a retry after an earlier failure starts from a
		// hidden error view.
		val duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
		
		// perform the animation
		errorLayout.animate().setDuration(duration).alpha(0f).setListener(ViewAnimatorListener(3, false, this))
		val url = message.url
		if (url != null && url.length > 0 && url.length > 4) {
			if (!url.substring(0, 4).equals("http", ignoreCase = true)) {
				val intent = Intent(Intent.ACTION_VIEW)
				intent.setData(Uri.parse(url))
				// If no app handles the URL, the error view fades in and the activity stays open;
				// otherwise it finishes because the content now shows elsewhere.
				if (!startExternalIntent(intent)) {
					val errorDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
					errorLayout.animate().setDuration(errorDuration).alpha(1f).setListener(ViewAnimatorListener(3, true, this))
				} else {
					finish()
				}
				// Returns in both cases, so an external URL never reaches the WebView.
				return
			}
		}
		val type = message.type
		// A link_message loads its URL directly, and a null URL loads nothing.
		if ("link_message" == type) {
			if (url != null) {
				mWebView.loadUrl(url)
			}
		} else {
			// Inside this branch the type is not link_message, so urlString takes
			// client.CallWrapper.baseUrl.
			val urlString: String = if ("link_message" == type) url ?: "" else client.CallWrapper.baseUrl
			val baseUrl = Uri.parse(urlString)
			// The shared SdkController is created on first use, and this check is repeated before
			// each use in this class.
			if (SdkController.instance == null) {
				SdkController.instance = SdkController()
			}
			val controller = SdkController.instance!!
			// The HTML request runs on the main scope; one callback receives this activity and the
			// parsed base URL, the other this activity and the message.
			launchRequest(controller.mainScope, "load_html", MessageTask(message), CallWrapper(13, this, false, baseUrl), CallWrapper(14, this, message))
		}
	}

	/**
	 * Returns true only when startActivity succeeds; a missing handler is logged and gives false,
	 * and other exceptions propagate.
	 */
	fun startExternalIntent(intent: Intent): Boolean {
		try {
			startActivity(intent)
			return true
		} catch (e: ActivityNotFoundException) {
			if (SdkController.instance == null) {
				SdkController.instance = SdkController()
			}
			val controller = SdkController.instance!!
			controller.logger.logWarning(TAG, "Activity not found")
			return false
		}
	}

	/**
	 * With a null message the bar is white text on black with the resource title.
	 */
	fun applyMessageTheme(message: InAppMessage?) {
		var foregroundColor = Color.WHITE
		var backgroundColor = Color.BLACK
		var title: String? = resources.getString(R.string.TITLE_IN_APP_MESSAGE)
		if (message != null) {
			// The colours are stored without '#', e.g. "FF0000" becomes "#FF0000";
			// Color.parseColor throws IllegalArgumentException for text it cannot parse.
			foregroundColor = Color.parseColor("#" + message.textColor)
			backgroundColor = Color.parseColor("#" + message.backgroundColor)
			title = message.title
		}
		val actionBar = getActionBar()
		if (actionBar != null) {
			actionBar.setIcon(android.R.color.transparent)
			actionBar.setBackgroundDrawable(ColorDrawable(backgroundColor))
			actionBar.setDisplayHomeAsUpEnabled(true)
			val spannableTitle = SpannableString(title)
			// The span covers the whole title, so every character takes the foreground colour.
			spannableTitle.setSpan(ForegroundColorSpan(foregroundColor), 0, spannableTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
			actionBar.setTitle(spannableTitle)
		}
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// set the sekeleton layout
		setContentView(R.layout.activity_view_message)
		// setContentView must run first, or these lookups find no views.
		errorLayout = findViewById<RelativeLayout>(R.id.message_error_see_refresh_layout)!!
		if (TextUtils.isEmpty(getTitle())) setTitle(R.string.TITLE_IN_APP_MESSAGE)
		val progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
		progressBar.setIndeterminate(true)
		// The bar is 18dp high and shifted up 7dp, e.g. at density 2.0 it is 36px high with a
		// -14px top margin.
		val lp = FrameLayout.LayoutParams(-1, TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, PROGRESS_BAR_HEIGHT, this.resources.displayMetrics).toInt())
		lp.setMargins(0, 0 - TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, PROGRESS_BAR_OFFSET, this.resources.displayMetrics).toInt(), 0, 0)
		progressBar.setLayoutParams(lp)
		val decorView = window.getDecorView() as FrameLayout
		(decorView.findViewById<View?>(android.R.id.content) as FrameLayout).addView(progressBar)
		// On API 33 and later the back gesture is routed to onBackPressed so that WebView history
		// is walked first.
		if (Build.VERSION.SDK_INT >= 33) {
			getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, OnBackInvokedCallback { onBackPressed() })
		}
		
		// initialize our custom webview (w/ a progressbar!)
		mWebView = findViewById<WebView>(R.id.message_webView)!!
		val settings = mWebView.settings
		settings.setJavaScriptEnabled(true)
		mWebView.setWebViewClient(MessageWebViewClient(this))
		mWebView.setWebChromeClient(ProgressBarChromeClient(progressBar))
		// Remote WebView debugging is switched on only for debuggable builds.
		if ((getApplicationInfo().flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true)
		}
		val id = getIntent().getStringExtra("com.belmefen.sdk.MESSAGE_ID")
		if (id != null) {
			val messageCache = MessageCache.messageCache
			// The lookup is synchronized on the cache object itself.
			synchronized(messageCache) { message = messageCache.get(id) }
		}
		// A non-empty ID missing from the cache triggers a fetch, and the theme below then uses
		// the defaults because message is still null.
		if (message == null) {
			if (id != null && id.length > 0) {
				if (SdkController.instance == null) {
					SdkController.instance = SdkController()
				}
				val controller = SdkController.instance!!
				launchRequest(controller.mainScope, "get_message", DeviceDataRequest(id), CallWrapper(23, this), CallWrapper(14, this, null))
			}
		}
		applyMessageTheme(message)
		val currentMessage = message
		if (currentMessage != null) {
			if (SdkController.instance == null) {
				SdkController.instance = SdkController()
			}
			val controller = SdkController.instance!!
			// The open action runs only for a cached message and receives savedInstanceState.
			controller.mainScope.launch { MessageOpenAction(savedInstanceState, this@MessageActivity, currentMessage, null).invoke() }
		}
	}

	public override fun onCreateOptionsMenu(menu: Menu): Boolean {
		val inflater = getMenuInflater()
		inflater.inflate(R.menu.activity_message_menu, menu)
		val menuItem = menu.findItem(R.id.menu_item_share)
		// Copied to a local so the null check and the shareEnabled read see the same value.
		val currentMessage = message
		menuItem.setVisible(currentMessage != null && currentMessage.shareEnabled)
		return true
	}

	public override fun onBackPressed() {
		// Back steps through the WebView's own history before leaving the activity.
		if (mWebView.canGoBack()) {
			mWebView.goBack()
		} else {
			super.onBackPressed()
		}
	}

	public override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// The WebView history is stored in the same bundle that onRestoreInstanceState later
		// passes back to it.
		mWebView.saveState(outState)
	}

	public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		mWebView.restoreState(savedInstanceState)
	}

	public override fun onPause() {
		super.onPause()
		mWebView.onPause()
	}

	public override fun onResume() {
		super.onResume()
		mWebView.onResume()
	}

	public override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.getItemId()) {
			android.R.id.home -> finish()
			// Share opens a chooser and returns whether it could be started.
			R.id.menu_item_share -> if (shareIntent != null) return startExternalIntent(Intent.createChooser(shareIntent, null)) else return super.onOptionsItemSelected(item)
			else -> return super.onOptionsItemSelected(item)
		}
		// Only the home case reaches this line, and it reports the item as handled.
		return true
	}

	/**
	 * Reloads the current message; it does nothing while message is null.
	 */
	fun onRefreshPressed(view: View?) {
		if (message != null) {
			loadMessage(message!!)
		}
	}
	
	@Keep
	companion object {
		@JvmField
		val TAG: String = MessageActivity::class.java.getSimpleName()
		
		/**
		 * Intent for a view_message action based on the given message.
		 *
		 * @param context       the source Context
		 * @param extras        optional [Bundle] for the initial Intent's extras
		 * @param message       the [InAppMessage] referenced by the Intent
		 * @return the view_message intent
		 */
		@JvmStatic fun intentForMessage(context: Context, extras: Bundle?, message: InAppMessage): Intent {
			val intent = Intent(context, MessageActivity::class.java)
			intent.putExtra("com.belmefen.sdk.MESSAGE_ID", message.id)
			// The message is cached here so that onCreate's lookup by ID can find it.
			if (!MessageCache.messageCache.containsKey(message.id)) {
				MessageCache.cacheMessage(message)
			}
			if (extras != null) {
				// Extras are added after the ID, so a bundle holding the same key replaces it.
				intent.putExtras(extras)
			}
			return intent
		}

		/**
		 * Intent for a view_message action based on the given message ID.
		 *
		 * @param context        the source Context
		 * @param extras         optional [Bundle] for the initial Intent's extras
		 * @param messageId      the message ID referenced by the Intent
		 * @return the view_message intent
		 */
		@JvmStatic fun intentForMessage(context: Context, extras: Bundle?, messageId: String): Intent {
			val intent = Intent(context, MessageActivity::class.java)
			// Only the ID travels, so onCreate fetches the message when the cache lacks it.
			intent.putExtra("com.belmefen.sdk.MESSAGE_ID", messageId)
			if (extras != null) {
				intent.putExtras(extras)
			}
			return intent
		}

		/**
		 * Both values are in dp and converted to pixels in onCreate.
		 */
		const val PROGRESS_BAR_HEIGHT: Float = 18f
		const val PROGRESS_BAR_OFFSET: Float = 7f
		
		/**
		 * Show the error layout.
		 *
		 * @param activity the activity
		 */
		@JvmStatic
		fun showErrorLayout(activity: MessageActivity) {
			val duration = activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
			// Matches the error fade-in in loadMessage, for callers outside the activity.
			activity.errorLayout.animate().setDuration(duration).alpha(1f).setListener(ViewAnimatorListener(3, true, activity))
		}
	}
}
