/*
 * Routes a posted callback to one of many handlers chosen by kind, casting the two untyped
 * arguments to whatever types that branch expects. Several branches turn a synchronous call into a
 * completed asynchronous result, passing along either the value or the exception thrown. Other
 * branches hand both arguments to static helpers, run a task under adjusted thread settings, or
 * keep a serial executor moving. Any kind not matched by a numbered branch is treated as a request
 * to record a non-fatal error in the current session.
 */
package app.dispatch2

import app.components.PendingResults
import app.components.ProviderHolder
import app.concurrent.SerialExecutor
import app.crashreport.ErrorReporter
import app.crashreport.Session
import app.crashreport.SessionController
import app.executors.ResultSetter
import app.executors.ThreadConfig
import app.fonts.FontCallback
import app.futures.FutureHolder
import app.messaging.ResultProvider
import app.providers.ListenerEvent
import app.dispatch3.ContextRunnable
import app.dispatch3.HandlerFactory

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.activity.OnBackPressedDispatcher

import atd.d.getSDKEphemeralPublicKey

import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.bolts.Task
import com.facebook.internal.FetchedAppSettings
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging

import java.util.Random
import java.util.TimerTask
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledFuture

// Runs one of several posted callbacks, selected by kind, with its two arguments.
class DispatchRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
  /**
   * The casts are not checked against kind, so a caller that pairs a kind with the wrong argument
   * types gets a ClassCastException here, on whatever thread runs this.
   */
  override fun run() {
    when (kind) {
      0 -> MetadataViewObserver.a(first as View, second as MetadataViewObserver)
      1 -> {
        val taskCompletionSource = second as TaskCompletionSource<Any?>
        val task2 = FirebaseMessaging.k
        val messaging = first as FirebaseMessaging
        // The task source is completed with either the returned value or the exception, so
        // anything waiting on its task is released even when the call fails.
        try {
          taskCompletionSource.setResult(messaging.a())
        } catch (e: Exception) {
          taskCompletionSource.setException(e)
        }
      }
      2 -> {
        val taskCompletionSource2 = second as TaskCompletionSource<Any?>
        val resultProvider = first as ResultProvider
        try {
          // Same completion pattern as kind 1: the value or the exception always reaches the task
          // source.
          taskCompletionSource2.setResult(resultProvider.fetchResult())
        } catch (e2: Exception) {
          taskCompletionSource2.setException(e2)
        }
      }
      3 -> {
        val looper = Looper.getMainLooper()
        val mainHandlerCompat = HandlerFactory.create(looper)
        // max(1000, 1) is 1000, so nextInt returns 0 to 999 and the delay is 5000 to 5999 ms; for
        // example, 437 gives a post after 5437 ms on the main looper.
        val nextInt = Random().nextInt(Math.max(1000, 1))
        val allPendingMigrationsRunnable = ContextRunnable(second as Context, 0)
        mainHandlerCompat.postDelayed(allPendingMigrationsRunnable, (nextInt + 5000).toLong())
      }
      4 -> {
        val runnable = first as Runnable
        val serialExecutor = second as SerialExecutor
        // The finally block makes the serial executor schedule its next task even if this one
        // throws; without it, one failing task would stall the queue behind it.
        try {
          runnable.run()
        } finally {
          serialExecutor.scheduleNext()
        }
      }
      5 -> (first as FontCallback).onFontRetrieved(second as Typeface)
      6 -> {
        val jobInfoSchedulerService = first as JobInfoSchedulerService
        // Passing false to jobFinished tells the job scheduler not to reschedule this job.
        jobInfoSchedulerService.jobFinished(second as JobParameters, false)
      }
      7 -> {
        val providerHolder = first as ProviderHolder
        val listenerEvent = second as ListenerEvent
        // A second provide is rejected before any state is touched, so the stored provider is
        // never replaced.
        if (providerHolder.provider != ProviderHolder.EMPTY) {
          throw IllegalStateException("provide() can be called only once.")
        }
        // The handler is taken and cleared, and the provider stored, in one locked step; delivery
        // to the taken handler then runs after the lock is released.
        val listenerSet = synchronized(providerHolder) {
          val handler = providerHolder.handler
          providerHolder.handler = null
          providerHolder.provider = listenerEvent
          handler
        }
        listenerSet.deliver(listenerEvent)
      }
      8 -> {
        val pendingResults = first as PendingResults
        val listenerEvent2 = second as ListenerEvent
        synchronized(pendingResults) {
          // While results is still null, the event is queued in pending; once results exists, the
          // event's value is read and appended directly, all under the same lock.
          if (pendingResults.results == null) {
            pendingResults.pending.add(listenerEvent2)
          } else {
            val list = pendingResults.results
            list.add(listenerEvent2.get())
          }
        }
      }
      9 -> {
        val threadConfig = first as ThreadConfig
        // The priority and any StrictMode policy are applied to the current thread first, so the
        // runnable executes under both.
        Process.setThreadPriority(threadConfig.priority)
        val threadPolicy = threadConfig.threadPolicy
        if (threadPolicy != null) {
          StrictMode.setThreadPolicy(threadPolicy)
        }
        (second as Runnable).run()
      }
      10 -> {
        val callable = first as Callable<*>
        val abstractFuture = second as FutureHolder
        // The callable's result or its exception goes to the ResultSetter held by the future
        // holder, so the future completes either way.
        try {
          val callCallable = callable.call()
          (abstractFuture.value as ResultSetter).setResult(callCallable)
        } catch (e3: Exception) {
          (abstractFuture.value as ResultSetter).setException(e3)
        }
      }
      11 -> {
        val owner = first as androidx.activity.o_2
        val onBackPressedDispatcher = second as OnBackPressedDispatcher
        androidx.activity.o_2.`_access$addObserverForBackInvoker`(owner, onBackPressedDispatcher)
      }
      12 -> getSDKEphemeralPublicKey.a(first as ImageView, second as Bitmap)
      13 -> AccessTokenManager.b(first as AccessTokenManager, second as AccessToken.AccessTokenRefreshCallback)
      14 -> FacebookSdk.i(first as Context, second as String)
      15 -> GraphRequest.b(first as ArrayList<*>, second as GraphRequestBatch)
      16 -> {
        val progressOutputStream = second as ProgressOutputStream
        ProgressOutputStream.e(first as GraphRequestBatch.OnProgressCallback, progressOutputStream)
      }
      17 -> AppEventQueue.b(first as AccessTokenAppIdPair, second as AppEvent)
      18 -> AppEventQueue.d(first as AccessTokenAppIdPair, second as SessionEventsState)
      19 -> {
        val context = first as Context
        AppEventsLoggerImpl.a(context, second as AppEventsLoggerImpl)
      }
      20 -> CodelessLoggingEventListener.a(second as Bundle, first as String)
      21 -> {
        val viewIndexer = first as ViewIndexer
        val viewIndexerScheduleIndexingTask = second as TimerTask
        ViewIndexer.b(viewIndexer, viewIndexerScheduleIndexingTask)
      }
      22 -> {
        val str = first as String
        ViewIndexer.a(str, second as ViewIndexer)
      }
      23 -> {
        val inAppPurchaseBillingClientWrapper = first as InAppPurchaseBillingClientWrapper
        InAppPurchaseBillingClientWrapper.a(inAppPurchaseBillingClientWrapper, second as Runnable)
      }
      24 -> {
        val str2 = first as String
        OnDeviceProcessingManager.a(str2, second as AppEvent)
      }
      25 -> {
        val scheduledFuture = first as ScheduledFuture<*>
        val taskCompletionSource3 = second as com.facebook.bolts.TaskCompletionSource<*>
        Task.f(scheduledFuture, taskCompletionSource3)
      }
      26 -> {
        LoginButton.b(first as LoginButton, second as FetchedAppSettings)
      }
      27 -> LoginButton.d(first as String, second as LoginButton)
      28 -> {
        (first as SessionController).handleSession(second as String, false)
      }

      else -> {
        // Every kind without its own branch lands here and must carry an ErrorReporter and a
        // Throwable.
        val crashlyticsController = (first as ErrorReporter)
        val throwable = second as Throwable
        val sessionController = crashlyticsController.controller
        val currentThread = Thread.currentThread()
        val currentTimeMillis = System.currentTimeMillis()
        val session: Session? = sessionController.session
        // If a session exists and is flagged busy, the error is dropped, not queued for later.
        if (session == null || !session.busy.get()) {
          // Truncating division turns milliseconds into whole seconds; for example, 12,345 ms
          // becomes 12.
          val j = currentTimeMillis / 1000L
          val sessionId: String? = sessionController.currentSessionId()
          // With no open session id there is nowhere to persist the event, so only a warning is
          // logged.
          if (sessionId == null) {
            Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
          } else {
            val eventPersister = sessionController.eventPersister
            val message = "Persisting non-fatal event for session " + sessionId
            // The verbose message is written only when that log level is enabled for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
              Log.v("FirebaseCrashlytics", message, null)
            }
            eventPersister.persistEvent(throwable, currentThread, sessionId, "error", j, false)
          }
        }
      }
    }
  }
}
