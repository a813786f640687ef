/*
 * Runnable that carries up to four untyped arguments and, by kind, runs one of three deferred
 * jobs: a ViewOnClickListener call, scheduling an event on a TransportScheduler backend, or
 * writing a session's user metadata files. Each branch casts the slots to the types it expects, so
 * whoever builds the task must put matching objects in matching slots. Any throwable from a branch
 * leaves run unchecked and unwrapped.
 */
package app.events.tasks;

import app.messaging.BuySuccessStoreAction;

import callbacks.LinkClickHandler;

import impl.EventBackend;

import events.Dimens;
import events.EventPayload;

import android.util.Log;

import com.facebook.appevents.suggestedevents.ViewOnClickListener;

import common.CommonUtils;

import persistence.ItemButtonUpdater;
import persistence.MetadataFilePersister;

import scheduling.TransportScheduler;

import store.EventStore;

import userdata.UserMetadata;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;

public final class DeferredEventTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeferredEventTask(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds a kind 0 task; secondText goes into third and listener into fourth, which is the
     * order that case 0 reads them back in.
     */
    public DeferredEventTask(JSONObject json, String firstText, ViewOnClickListener listener, String secondText) {
        this.kind = 0;
        this.first = json;
        this.second = firstText;
        this.fourth = listener;
        this.third = secondText;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0:
                    // Arguments go in as first, second, fourth, third, matching how the
                    // four-argument constructor stores them.
                    ViewOnClickListener.a((JSONObject) first, (String) second, (ViewOnClickListener) fourth, (String) third);
                    return;
                case 1:
                    EventPayload paramEvent = (EventPayload) second;
                    LinkClickHandler sendCallback = (LinkClickHandler) third;
                    Dimens metadata = (Dimens) fourth;
                    TransportScheduler transport = (TransportScheduler) first;
                    Logger logger = TransportScheduler.LOGGER;
                    try {
                        // The backend is looked up by the event's backend name; for an
                        // unregistered name such as "x" the message reads "Transport backend 'x'
                        // is not registered", nothing is scheduled and the callback receives an
                        // IllegalArgumentException.
                        String endpoint = paramEvent.backendName;
                        EventBackend factory = (EventBackend) transport.backendRegistry.get(endpoint);
                        if (factory == null) {
                            String message = String.format("Transport backend '%s' is not registered", endpoint);
                            logger.warning(message);
                            sendCallback.complete(new IllegalArgumentException(message));
                            return;
                        }
                        // Metadata is decorated by the backend before scheduling, so the queued
                        // action carries the decorated Dimens rather than the caller's.
                        Dimens decorated = factory.decorate(metadata);
                        EventStore scheduler = (EventStore) transport.guard;
                        // The action bundles transport, event and decorated metadata and is handed
                        // to runGuarded on the transport's guard; success is reported to the
                        // callback only after that call returns.
                        BuySuccessStoreAction action = new BuySuccessStoreAction(transport, paramEvent, decorated, 1);
                        scheduler.runGuarded(action);
                        sendCallback.complete(null);
                        return;
                    } catch (Exception exception) {
                        logger.warning("Error scheduling event " + exception.getMessage());
                        sendCallback.complete(exception);
                        return;
                    }
                // Writes metadata for the session named by second: the user id file, then the key
                // data from third, then the rollouts state from fourth.
                default:
                    UserMetadata userMetadata = (UserMetadata) first;
                    String currentUserId = (String) ((AtomicMarkableReference) userMetadata.userId).getReference();
                    String sessionId = (String) second;
                    BufferedWriter bufferedWriter = null;
                    MetadataFilePersister writer = (MetadataFilePersister) userMetadata.persister;
                    // With no user id set, the user-data file is not written; the reference is
                    // read again below, so the written id is whatever it holds at that moment.
                    if (currentUserId != null) {
                        String currentUserId2 = (String) ((AtomicMarkableReference) userMetadata.userId).getReference();
                        File file = writer.fileStore.getSessionFile(sessionId, "user-data");
                        BufferedWriter userDataWriter = null;
                        // Write errors are only logged, and the finally block closes the writer
                        // whether or not the write succeeded.
                        try {
                            ItemButtonUpdater json = new ItemButtonUpdater();
                            json.put("userId", currentUserId2);
                            String jsonString = json.toString();
                            userDataWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), MetadataFilePersister.CHARSET));
                            userDataWriter.write(jsonString);
                            userDataWriter.flush();
                        } catch (Exception e) {
                            Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                        } finally {
                            CommonUtils.closeOrLog(userDataWriter, "Failed to close user metadata file.");
                        }
                    }
                    Map<String, String> userAttributes = (Map) third;
                    // An empty attribute map writes no key data.
                    if (!userAttributes.isEmpty()) {
                        writer.writeKeyData(sessionId, userAttributes, false);
                    }
                    // An empty rollout list leaves the rollouts file untouched.
                    List list = (List) fourth;
                    if (!list.isEmpty()) {
                        File file2 = writer.fileStore.getSessionFile(sessionId, "rollouts-state");
                        if (list.isEmpty()) {
                            MetadataFilePersister.deleteFile(file2);
                            return;
                        }
                        try {
                            String listString = MetadataFilePersister.rolloutsToJson(list);
                            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file2), MetadataFilePersister.CHARSET));
                            bufferedWriter.write(listString);
                            bufferedWriter.flush();
                        } catch (Exception e2) {
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e2);
                            MetadataFilePersister.deleteFile(file2);
                        } finally {
                            CommonUtils.closeOrLog(bufferedWriter, "Failed to close rollouts state file.");
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows checked and unchecked throwables alike, without wrapping them.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable passes through unchanged;
        // the RuntimeException return type only lets callers write "throw rethrow(...)", and the
        // method never returns.
        throw (T) thrown;
    }
}
