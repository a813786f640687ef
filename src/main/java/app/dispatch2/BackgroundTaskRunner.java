/*
 * Executes one static call picked by an integer fixed at construction, so a single Runnable type
 * can be handed to an executor for sixteen numbered SDK entry points plus a fallback. The switch
 * in run returns right after its one call, and the instance holds no other state, so running the
 * same runner again repeats the same call.
 */
package app.dispatch2;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

// Runs one of several SDK background tasks, chosen by index.
public final class BackgroundTaskRunner implements Runnable {
    /**
     * Selects the branch in run; it is final, so a runner keeps the same target for its whole
     * lifetime.
     */
    public final int taskIndex;

    public BackgroundTaskRunner(int taskIndex) {
        this.taskIndex = taskIndex;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Values 0 through 15 each have their own case; any other value, including negatives,
        // falls to the default branch.
        switch (this.taskIndex) {
            case 0:
                MetadataIndexer.a();
                return;
            case 1:
                ModelManager.c();
                return;
            case 2:
                ModelManager.b();
                return;
            case 3:
                ModelManager.a();
                return;
            case 4:
                SuggestedEventsManager.a();
                return;
            case 5:
                ANRDetector.a();
                return;
            case 6:
                {
                    // Reading this static field forces its class to be initialized if that has not
                    // happened yet; the value itself is discarded.
                    int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                    return;
                }
            case 7:
                AnalyticsUserIDStore.a();
                return;
            case 8:
                AppEventQueue.f();
                return;
            case 9:
                AppEventQueue.e();
                return;
            case 10:
                AppEventsLoggerImpl.Companion.b();
                return;
            case 11:
                UserDataStore.c();
                return;
            case 12:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                return;
            case 13:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                return;
            case 14:
                InAppPurchaseAutoLogger.b();
                return;
            case 15:
                InAppPurchaseAutoLogger.a();
                return;
            default:
                // Reached for 16 or any other out-of-range index, so a wrong index still runs this
                // call instead of throwing.
                ActivityLifecycleTracker.c();
                return;
        }
    }
}
