/*
 * One class serves as the implementation for many callback interfaces: task completion,
 * continuation, success, file download, component creation, guarded section, database function,
 * deferred listener and shake listener. Methods with several branches pick one by kind. Every
 * other method ignores kind. In each branch, target and argument are cast to the objects that
 * branch needs, so the kind and the captured values must match the interface a caller registers
 * this instance as, or a ClassCastException is thrown. Kinds that no branch names fall through to
 * the else branch of that method.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Trace
import android.text.TextUtils
import authapi.Credential
import authapi.SignInOutcome
import authimpl.SignInOutcomeImpl
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettings
import com.firebase.ui.auth.KickoffActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import components.ComponentCreator
import components.ComponentLookup
import components.ComponentSpec
import coroutines.DeferredValue
import deferred.DeferredListener
import deferred.ValueProvider
import extract.VersionExtractor
import futures.FutureCompleter
import futures.FutureResolver
import handlers.CredentialSignInHandler
import handlers.EmailLinkHandler
import handlers.EmailResultHandler
import handlers.SocialSignInHandler
import idp.ProviderSignInHandler
import lambdas.FunctionDispatcher
import linking.CredentialLinker
import lookup.ProviderLookupViewModel
import maps.SmallMap
import messaging.IntentHandler
import messaging.RequestTracker
import metrics.DropReason
import priority.Level
import response.ResponseBuilder
import response.SignInResponse
import response.UiException
import results.Outcome
import results.UserProfile
import storage.DatabaseFunction
import storage.EventDatabase
import storage.MetadataEntry
import storage.StoredEvent
import support.ResponseContinuation
import support.VersionInfo
import sync.GuardedSection
import transport.DeliveryContext
import upload.Uploader
import util.ApplicationHelper
import util.FailureLogger
import java.io.File

/**
 * Shared callback for several listener interfaces; [kind] selects the behaviour,
 * [target] and [argument] hold the values captured for it.
 */
class TaskCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : FutureResolver<Any?>,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    FileDownloadTask.Callback,
    ComponentCreator<Any?>,
    OnSuccessListener<Any?>,
    GuardedSection<Any?>,
    DatabaseFunction<Any?, Any?>,
    DeferredListener<Any?>,
    ViewIndexingTrigger.OnShakeListener {

    /**
     * Ignores kind and passes the captured handler and model, along with the downloaded file, to a
     * static helper on the handler's companion.
     */
    override fun onComplete(file: File) {
        ModelManager.TaskHandler.Companion.b(target as ModelManager.TaskHandler, argument as Model, file)
    }

    /**
     * Handles kinds 1, 7 and 12 by name. Any other kind expects an email result handler as target.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            1 -> {
                (target as IntentHandler).handleIntent(argument as Intent?)
            }
            7 -> {
                val viewModel = target as ProviderLookupViewModel
                // Kind 7 puts the task's string result first in the profile and the captured
                // string second. A failed task passes its exception through unchanged.
                if (task.isSuccessful) {
                    val result = task.result as String?
                    viewModel.setResult(Outcome.success(UserProfile(result, argument as String?, null, null, null)))
                } else {
                    viewModel.setResult(Outcome.failure(task.exception))
                }
            }
            // Every path reports a failure, and the code depends on the outcome. If the task
            // succeeds with a non-empty captured string, the code is 10. If it succeeds with an
            // empty or null string, the code is 9, since TextUtils.isEmpty treats null as empty.
            // If the task fails, the code is 7.
            12 -> {
                val handler = target as EmailLinkHandler
                if (task.isSuccessful) {
                    if (!TextUtils.isEmpty(argument as String?)) {
                        handler.setResult(Outcome.failure(UiException(10)))
                    } else {
                        handler.setResult(Outcome.failure(UiException(9)))
                    }
                } else {
                    handler.setResult(Outcome.failure(UiException(7)))
                }
            }
            else -> {
                // On success this reports the captured string, not the task's own result.
                val handler = target as EmailResultHandler
                handler.setResult(
                    if (task.isSuccessful) Outcome.success(argument as String?) else Outcome.failure(task.exception)
                )
            }
        }
    }

    /**
     * Loads up to loadBatchSize events for the context's priority and fills any shortfall from the
     * other priorities. It then reads the metadata rows for all loaded events and attaches them.
     * The same mutable list is returned.
     */
    override fun apply(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val store = target as EventDatabase
        val config = store.config
        val batchSize = config.loadBatchSize
        val context = argument as DeliveryContext
        val events = store.loadEvents(database, context, batchSize)
        // Fill the remaining batch with events of the other priorities.
        for (level in Level.values()) {
            // Levels are visited in declaration order, and the context's own level is skipped. For
            // example, with a batch size of 100 and 60 events loaded first, the next level is
            // asked for 40. If that returns 40, remaining becomes 0 and the loop stops.
            if (level != context.priority) {
                val size = events.size
                val remaining = config.loadBatchSize - size
                if (remaining <= 0) {
                    break
                }
                // Runs the same query for this context at another priority level, capped at the
                // shortfall.
                events.addAll(store.loadEvents(database, context.withPriority(level), remaining))
            }
        }
        // Groups metadata rows by event id so each event can be rebuilt once.
        val metadata = HashMap<Long, MutableSet<MetadataEntry>>()
        // For example, events with ids 3 and 7 give the clause event_id IN (3,7).
        val selection = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
            selection.append((events[i] as StoredEvent).id)
            if (i < events.size - 1) {
                selection.append(',')
            }
        }
        val where = selection.append(')')
        val cursor = database.query(
            "event_metadata", arrayOf("event_id", "name", "value"), where.toString(),
            null, null, null, null
        )
        // The finally block closes the cursor even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var entries = metadata[eventId]
                // The set for an id is created on the first row seen for that id.
                if (entries == null) {
                    entries = HashSet()
                    metadata[eventId] = entries
                }
                entries.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        // Rebuild each event that has stored metadata with that metadata attached.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as StoredEvent
            // Events with no metadata rows are left as they were loaded.
            if (!metadata.containsKey(event.id)) {
                continue
            }
            // The record is rebuilt through its builder with every grouped entry added, and its id
            // and context are kept.
            val builder = event.record.toBuilder()
            val eventId = event.id
            for (entry in metadata[eventId]!!) {
                builder.addMetadata(entry.name, entry.value)
            }
            val record = builder.build()
            // iterator.set replaces the element in place, so the list keeps its order and size.
            iterator.set(StoredEvent(eventId, event.context, record))
        }
        return events
    }

    /**
     * Notifies both captured listeners with the same provider, target first and then argument.
     */
    override fun onAvailable(provider: ValueProvider<Any?>) {
        (target as DeferredListener<Any?>).onAvailable(provider)
        (argument as DeferredListener<Any?>).onAvailable(provider)
    }

    /**
     * Registers a kind-4 dispatcher so the completer is driven when the deferred finishes. It
     * returns the captured argument right away, without waiting for the deferred.
     */
    override fun attachCompleter(completer: FutureCompleter<Any?>): Any? {
        val deferred = target as DeferredValue<*>
        deferred.invokeOnCompletion(FunctionDispatcher(4, completer, deferred))
        return argument
    }

    override fun create(lookup: ComponentLookup): Any? {
        when (kind) {
            // Kind 4 resolves a Context from the lookup, extracts a version with the captured
            // extractor, and pairs that version with the name in target.
            4 -> {
                val context = lookup.get(Context::class.java) as Context
                val version = (argument as VersionExtractor<Context>).extract(context)
                return VersionInfo(target as String?, version)
            }
            else -> {
                // Other kinds delegate to the captured spec's creator inside a trace section named
                // after target. The finally block ends the section even if creation throws, so
                // begin and end calls stay balanced.
                val name = target as String
                val spec = argument as ComponentSpec<*>
                try {
                    Trace.beginSection(name)
                    return spec.creator.create(lookup)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun execute(): Any? {
        when (kind) {
            // Kind 8 deletes the given event ids in one statement. When the ids are empty, nothing
            // is compiled or run.
            8 -> {
                val store = (target as Uploader).eventStore as EventDatabase
                val ids = argument as Iterable<Long>
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventDatabase.toIdList(ids)
                    store.database().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                // Other kinds record one dropped-event count per key in the metrics store, always
                // with the same drop reason.
                val uploader = target as Uploader
                for (entry in (argument as Map<*, *>).entries) {
                    // Each map value is taken as an Int and widened to the Long that the store
                    // expects.
                    val count = (entry.value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val key = entry.key as String?
                    (uploader.metricsStore as EventDatabase).recordDroppedEvents(count, reason, key)
                }
                return null
            }
        }
    }

    /**
     * Ignores kind and forwards the captured settings and string to a static helper.
     */
    override fun onShake() {
        CodelessManager.b(target as FetchedAppSettings, argument as String)
    }

    /**
     * Handles kinds 6, 13, 14, 17 and 19 by name. Any other kind expects a provider sign-in
     * handler as target.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            6 -> {
                val activity = target as KickoffActivity
                // Only start when there is no saved state to restore.
                if ((argument as Bundle?) == null) {
                    activity.e.v()
                }
            }
            // Kind 13 builds an emailLink profile from the signed-in user's email, display name
            // and photo URL. It passes the built response and the outcome to the handler.
            13 -> {
                val authResult = result as SignInOutcome
                val handler = target as EmailLinkHandler
                val application = handler.currentApplication()
                // The argument is only type-checked here. The static prepare call receives the
                // handler's application.
                argument as ApplicationHelper
                ApplicationHelper.prepare(application)
                val user = (authResult as SignInOutcomeImpl).user
                val details = user.details
                val email = details.email
                val photoUrl = user.photoUrl
                val name = details.displayName
                val profile = UserProfile("emailLink", email, null, name, photoUrl)
                handler.handleSuccess(ResponseBuilder(profile).build(), authResult)
            }
            // Kinds 14, 17 and the else branch forward the captured response and the sign-in
            // outcome to different handler types.
            14 -> {
                val authResult = result as SignInOutcome
                (target as CredentialSignInHandler).handleSuccess(argument as SignInResponse?, authResult)
            }
            17 -> {
                val authResult = result as SignInOutcome
                (target as SocialSignInHandler).handleSuccess(argument as SignInResponse?, authResult)
            }
            // Kind 19 ignores the success result and links the captured credential.
            19 -> {
                (target as CredentialLinker).linkCredential(argument as Credential?)
            }
            else -> {
                val authResult = result as SignInOutcome
                (target as ProviderSignInHandler).handleSuccess(argument as SignInResponse?, authResult)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            // Kind 2 removes the pending entry under the tracker's lock. It returns the same task,
            // so the chain continues with that task's result or failure.
            2 -> {
                val tracker = target as RequestTracker
                val key = argument as String?
                synchronized(tracker) {
                    (tracker.pending as SmallMap<Any?, Any?>).remove(key)
                    task
                }
            }
            else -> {
                // getResult rethrows the task's failure when it is an Exception. With no
                // credential captured, the outcome is wrapped in an already completed task.
                val result = task.getResult(Exception::class.java) as SignInOutcome?
                val credential = target as Credential?
                if (credential == null) {
                    // With a credential captured, the credential is linked to the user and the
                    // result continues through ResponseContinuation with the captured response.
                    // Link failures are logged, and the returned task is the continued one.
                    Tasks.forResult(result)
                } else {
                    (result as SignInOutcomeImpl).user.linkWith(credential)
                        .continueWithTask(ResponseContinuation(argument as SignInResponse?, 11))
                        .addOnFailureListener(FailureLogger("WBPasswordHandler", "linkWithCredential+merge failed."))
                }
            }
        }
    }
}
