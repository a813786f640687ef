/*
 * Turns a notification payload into the PendingIntents a notification needs: the content intent,
 * one intent per action button and the tap intent. createNotificationIntent picks its target in
 * this order: a `_u` deep link, then a `mid` message id, then the launch intent from
 * NotificationIntents. For that launch intent it loads the component's class and chooses a
 * task-stack, Activity, Service or Broadcast PendingIntent to match. createActionIntent falls back
 * to createNotificationIntent, and createTapPendingIntent calls it on Android S and later only to
 * test whether the target is an Activity. Request codes come from the payload's collapse or action
 * request code, or from the current time masked to 28 bits.
 */
package app.marigold.inapp

import android.app.Activity
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.TaskStackBuilder
import actions.ActionState
import app.config.NotificationConfig
import app.email.AppUtils
import app.messaging2.NotificationPayload
import app.util2.AppUtils2
import app.util3.AppHelpers
import com.belmefen.sdk.MessageActivity
import com.belmefen.sdk.internal.NotificationActivity
import org.json.JSONException
import org.json.JSONObject
import webview.ShareItem

/**
 * Utilities to help build [PendingIntent]s from [NotificationPayload]s.
 * These can be provided to Notification Builders and contain [Intent]s carrying
 * all the data from the original [NotificationPayload].
 */
class PendingIntentFactory(
    private val context: Context,
    private val notificationConfig: NotificationConfig
) {
    /**
     * Shared NotificationIntents from AppUtils; supplies every launch intent and the broadcast tap
     * intent.
     */
    private val intentHelper: NotificationIntents = AppUtils.getInstance().notificationIntents
    /**
     * Computed once per factory and used only by the tap and NotificationActivity intents.
     */
    private val pendingIntentFlags: Int = AppUtils2.addMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)

    /**
     * Builds the Notification level [PendingIntent].
     *
     * * A deep link URL (`_u`) or a message id (`mid`) is opened on top of the app's launch intent.
     * * Otherwise the app's launch intent is used. If it targets a [MessageActivity], the launch
     * intent is prepended as a task stack; Activities, Services and BroadcastReceivers get the
     * matching [PendingIntent] type.
     *
     * @param notificationBundle the payload of the notification
     */
    fun createNotificationIntent(notificationBundle: NotificationPayload): PendingIntent? {
        // Message id of the notification, if any
        val landingPageUrl = notificationBundle.getPayloadValue("mid")

        // This bundle gets MESSAGE_ID written into it on the message-id branch, and it is copied
        // as extras into every Intent built here.
        val bundle = notificationBundle.bundle

        // Check if we have a deep link URL
        if (bundle.containsKey("_u") && bundle.getString("_u") != null) {
            // When both are present, `_u` wins over `mid`.
            val url = bundle.getString("_u")!!

            // Create an intent with the deep link URL on top of the app's launch intent
            val intent = Intent()
            intent.putExtras(bundle)
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            val stackBuilder = TaskStackBuilder.create(context)
            intent.addFlags(Intent.FLAG_FROM_BACKGROUND)
            // Masking with 0xfffffff keeps the low 28 bits, so the code is a non-negative Int;
            // e.g. a time of 0x18C12345678 ms gives 0x2345678. Two calls in the same millisecond
            // share a code, and FLAG_UPDATE_CURRENT then updates the earlier PendingIntent's
            // extras.
            val requestCode =
                (System.currentTimeMillis() and 0xfffffff).toInt() // Use timestamp as request code
            val launchIntent = intentHelper.getLaunchIntent(context, bundle)
            // The launch intent sits under the VIEW intent so that Back from the link lands in the
            // app. With no launch intent, the stack holds only the VIEW intent.
            if (launchIntent != null) stackBuilder.addNextIntent(launchIntent)
            stackBuilder.addNextIntent(intent)
            return stackBuilder.getPendingIntent(
                requestCode, AppUtils2.addMutableFlag(
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            // Check if we have a message id
        } else if (landingPageUrl != null && landingPageUrl.isNotEmpty() && "null" != landingPageUrl) {
            // Open the message in MessageActivity
            bundle.putString("com.belmefen.sdk.MESSAGE_ID", landingPageUrl)
            // Reached only for a non-empty id that is not the literal text "null"; that text is
            // treated like a missing id and falls through to the default branch.
            val intent: Intent =
                MessageActivity.intentForMessage(context, bundle, landingPageUrl)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val stackBuilder = TaskStackBuilder.create(context)

            val requestCode =
                (System.currentTimeMillis() and 0xfffffff).toInt() // Use timestamp as request code
            // getLaunchIntent receives the bundle after MESSAGE_ID has already been put into it.
            val launchIntent = intentHelper.getLaunchIntent(context, bundle)
            if (launchIntent != null) stackBuilder.addNextIntent(launchIntent)
            stackBuilder.addNextIntent(intent)
            return stackBuilder.getPendingIntent(
                requestCode, AppUtils2.addMutableFlag(
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        } else {
            // Default handling, open the app
            val notificationLaunchIntent =
                intentHelper.getLaunchIntent(context, bundle)

            // Stays null when there is no launch intent or no component, so the method can return
            // null.
            var notificationIntent: PendingIntent? = null
            if (notificationLaunchIntent != null) {
                notificationLaunchIntent.addFlags(Intent.FLAG_FROM_BACKGROUND)
                // A launch intent can override the flags and the request code through its
                // EXTRA_KEY_FLAGS and EXTRA_KEY_REQUEST_CODE extras; otherwise FLAG_UPDATE_CURRENT
                // and the masked timestamp are used.
                val pendingIntentFlags = AppUtils2.addMutableFlag(
                    notificationLaunchIntent.getIntExtra(
                        "com.belmefen.sdk.EXTRA_KEY_FLAGS",
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )

                val defaultRequestCode =
                    (System.currentTimeMillis() and 0xfffffffL).toInt()
                val notificationRequestCode = notificationLaunchIntent.getIntExtra(
                    "com.belmefen.sdk.EXTRA_KEY_REQUEST_CODE",
                    defaultRequestCode
                )
                // Extras are copied only after the flags and request code are read, so payload
                // keys with the same names do not change them.
                notificationLaunchIntent.putExtras(bundle)
                val notificationLaunchIntentComponent = notificationLaunchIntent.component

                var notificationIntentClass: Class<*>? = null
                if (notificationLaunchIntentComponent != null) {
                    try {
                        val componentClassName = notificationLaunchIntentComponent.className
                        // If the class cannot be loaded, the catch builds an Activity
                        // PendingIntent from a fresh launch intent and logs the fallback.
                        // notificationIntentClass stays null, so the dispatch below is skipped and
                        // that fallback is returned.
                        notificationIntentClass = Class.forName(componentClassName)
                    } catch (e: ClassNotFoundException) {
                        val componentClassName = notificationLaunchIntentComponent.className

                        val launchIntent =
                            intentHelper.getLaunchIntent(context, bundle)

                        notificationIntent = PendingIntent.getActivity(
                            context,
                            notificationRequestCode,
                            launchIntent,
                            pendingIntentFlags
                        )

                        AppUtils.getInstance().logger.logError(
                            "Marigold",
                            "Failed to find class \"" + componentClassName + "\" while building Notification " +
                                    "PendingIntent, reverting to Application\'s Launcher Activity: " + launchIntent
                        )
                    }
                }

                // The checks run in order, so a MessageActivity subclass gets the task stack with
                // the launch intent underneath instead of the plain Activity branch.
                if (notificationIntentClass != null) {
                    if (MessageActivity::class.java.isAssignableFrom(notificationIntentClass)) {
                        val stackBuilder = TaskStackBuilder.create(context)
                        val launchIntent =
                            intentHelper.getLaunchIntent(context, bundle)

                        if (launchIntent != null) {
                            stackBuilder.addNextIntent(launchIntent)
                        }

                        stackBuilder.addNextIntent(notificationLaunchIntent)
                        notificationIntent = stackBuilder.getPendingIntent(
                            notificationRequestCode,
                            AppUtils2.addMutableFlag(pendingIntentFlags)
                        )
                    } else if (Activity::class.java.isAssignableFrom(notificationIntentClass)) {
                        notificationIntent = PendingIntent.getActivity(
                            context,
                            notificationRequestCode,
                            notificationLaunchIntent,
                            pendingIntentFlags
                        )
                    } else if (Service::class.java.isAssignableFrom(notificationIntentClass)) {
                        notificationIntent = PendingIntent.getService(
                            context,
                            notificationRequestCode,
                            notificationLaunchIntent,
                            pendingIntentFlags
                        )
                    } else if (BroadcastReceiver::class.java.isAssignableFrom(
                            notificationIntentClass
                        )
                    ) {
                        notificationIntent = PendingIntent.getBroadcast(
                            context,
                            notificationRequestCode,
                            notificationLaunchIntent,
                            pendingIntentFlags
                        )
                    } else {
                        // Any other component class makes the whole call throw instead of
                        // returning null; this includes the call from createTapPendingIntent.
                        throw java.lang.IllegalArgumentException("All Intents used in notifications should be explicitly defined with an Activity, Service or BroadcastReceiver class")
                    }
                }
            }
            return notificationIntent
        }
    }

    /**
     * Builds the PendingIntent for one action button. A foreground action with a non-blank URL in
     * `_st_actions` opens that URL over the launch intent. Otherwise the action's own Intent is
     * used through IconStarUpdate, and with neither the notification's main intent is reused.
     */
    fun createActionIntent(
        notificationBundle: NotificationPayload,
        actionWrapper: ShareItem
    ): PendingIntent? {
        val bundle = notificationBundle.bundle

        var actions: JSONObject? = null
        try {
            // Malformed JSON is logged and treated like a missing `_st_actions`, which leaves
            // actionUrl empty.
            val actionsString = bundle.getString("_st_actions")

            if (actionsString != null) actions = JSONObject(actionsString)
        } catch (ex: JSONException) {
            val message = ex.localizedMessage

            AppUtils.getInstance().logger.logError(
                NotificationPayload.LOG_TAG,
                "Unable to get _st_actions from payload: " + bundle + "." + message
            )
        }

        var actionUrl = ""
        if (actions != null) {
            val categories = actions.optJSONObject(
                actionWrapper.order.toString()
            )
            if (categories != null) {
                actionUrl = categories.optString(actionWrapper.title.toString(), "")
            }
        }

        // resolveActionState is an extension from AppHelpers, brought into scope with with().
        val actionState = with(AppHelpers) { actionWrapper.resolveActionState() }

        // A blank URL or a state other than foreground skips the deep link, even when a URL is
        // configured.
        if (actionState == ActionState.ACTION_STATE_FOREGROUND && actionUrl.isNotBlank()) {
            val intent = Intent()
            intent.putExtras(bundle)
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(actionUrl)
            val stackBuilder = TaskStackBuilder.create(context)
            intent.addFlags(Intent.FLAG_FROM_BACKGROUND)
            val requestCode =
                (System.currentTimeMillis() and 0xfffffff).toInt() // Use timestamp as request code
            val launchIntent = intentHelper.getLaunchIntent(context, bundle)
            if (launchIntent != null) stackBuilder.addNextIntent(launchIntent)
            stackBuilder.addNextIntent(intent)
            return stackBuilder.getPendingIntent(
                requestCode, AppUtils2.addMutableFlag(
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        } else if (actionWrapper.intent != null) {
            // The resolver's result is set from the built PendingIntent and then read back as the
            // return value.
            val resolver = IconStarUpdate()
            resolver.action = actionWrapper
            resolver.context = context
            val actionIntent = actionWrapper.intent
            var actionPendingIntent: PendingIntent? = null
            if (actionIntent != null) {
                actionIntent.putExtras(notificationBundle.bundle)
                val component = actionIntent.component
                if (component != null) {
                    val className = component.className
                    if (className != null) {
                        try {
                            val actionClass = Class.forName(className)
                            // Uses the payload's collapse request code, the same code the
                            // broadcast tap intent uses.
                            actionPendingIntent = resolver.build(
                                actionClass,
                                notificationBundle.getCollapseRequestCode(),
                                actionIntent
                            )
                        } catch (e: ClassNotFoundException) {
                            AppUtils.getInstance().logger.logError(
                                IconStarUpdate::class.java.simpleName,
                                "Cannot build PendingIntent for Action \"" + actionWrapper.title +
                                        "\" in category \"" + actionWrapper.order + "\":\n" + e.message
                            )
                        }
                    }
                }
            }
            // Null when the Intent has no component or its class cannot be loaded; this path does
            // not fall back to the notification intent.
            resolver.result = actionPendingIntent
            return resolver.result as PendingIntent?
        }

        // Reached only when there is no foreground URL action and the action carries no Intent.
        return createNotificationIntent(notificationBundle)
    }

    /**
     * Builds a "tap-action" [PendingIntent] that can be attached to the underlying notification
     * object. This can be used to create the notification builder's `contentIntent`.
     *
     *
     * On Android S and up, if the notification intent targets an Activity, the tap opens
     * [NotificationActivity]. Otherwise a broadcast [PendingIntent] with the
     * NOTIFICATION_TAPPED action is built through [NotificationIntents].
     *
     * @param notificationBundle the payload of the notification
     * @return a "tap-action" [PendingIntent] that can be attached to the underlying notification
     * object
     */
    fun createTapPendingIntent(notificationBundle: NotificationPayload): PendingIntent {
        // Android 12 and later block activity starts from a notification's broadcast receiver, so
        // taps whose target is an Activity go straight to NotificationActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Built only so isActivity can be read, then discarded. Building it can still throw
            // for a component class that is not an Activity, Service or BroadcastReceiver.
            val clickIntent = createNotificationIntent(notificationBundle)
            if (clickIntent != null && clickIntent.isActivity) {
                return createNotificationActivityIntent(notificationBundle, null)
            }
        }

        val clickIntent = intentHelper.createActionIntent(
            context,
            notificationBundle,
            "com.belmefen.sdk.NOTIFICATION_TAPPED"
        )
        // With the collapse code and FLAG_UPDATE_CURRENT, payloads that share that code update one
        // broadcast PendingIntent.
        val requestCode = notificationBundle.getCollapseRequestCode()
        return PendingIntent.getBroadcast(context, requestCode, clickIntent, pendingIntentFlags)
    }

    /**
     * Creates a PendingIntent that opens [NotificationActivity] with the notification's extras,
     * so a tap from the Notification Shade opens an Activity instead of a Broadcast.
     * A non-null [action] marks the intent as an action tap and carries its title.
     */
    fun createNotificationActivityIntent(
        notificationBundle: NotificationPayload,
        action: ShareItem?
    ): PendingIntent {
        val bundle = notificationBundle.bundle
        val intent = Intent(context, NotificationActivity::class.java)
        // SINGLE_TOP with CLEAR_TOP reuses a running NotificationActivity instead of stacking a
        // new copy, and NEW_TASK allows the start from the notification.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        // add the extras from the original notification
        intent.putExtras(bundle)
        if (action != null) {
            intent.action = "com.belmefen.sdk.NOTIFICATION_ACTION_TAPPED"
            intent.putExtra("action_title", action.title)
        } else {
            intent.action = "com.belmefen.sdk.NOTIFICATION_TAPPED"
        }

        // Action taps take a code from getActionRequestCode with the action's title, and plain
        // taps take the collapse code.
        val requestCode = if (action == null) {
            notificationBundle.getCollapseRequestCode()
        } else {
            notificationBundle.getActionRequestCode(action.title.toString())
        }

        return PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags)
    }
}
