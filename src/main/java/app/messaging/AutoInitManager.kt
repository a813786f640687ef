/*
 * Backs several unrelated roles with the same three untyped slots and one boolean, so what
 * `context`, `value`, `callbackExecutor` and `keepJournal` mean depends on which constructor built
 * the instance. Instances built as a disk-cache editor use `complete` and `dirtyFile`, which lock
 * the `DiskCache` and treat `keepJournal` as "editor closed". Instances built around
 * `FirebaseMessaging` use `isAutoInitEnabled`, which calls `ensureInitialized` first; that method
 * reads the auto-init flag once and then uses `keepJournal` as "already initialized". Calling a
 * method meant for another role fails with a `ClassCastException`.
 */
package app.messaging

import android.content.Context
import android.content.pm.PackageManager
import app.bus.EventBus
import app.cache.CacheEntry
import app.cache.DiskCache
import app.config.ConfigCallback
import app.events.EventSubscriber
import app.files.FilePath
import app.io.Closeables
import app.keys.BoundedKeyMap
import app.persist.EventPersister
import app.tasks.TaskResultHandler
import com.google.firebase.messaging.FirebaseMessaging
import java.io.Serializable
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

class AutoInitManager {
    val context: Any?
    var value: Serializable? = null
    val callbackExecutor: Any?
    var keepJournal: Boolean = false


    /**
     * Key-map role: the map gets a size argument of 8192 when `keepJournal` is true and 1024
     * otherwise, and is stored unmarked in an `AtomicMarkableReference`.
     */
    constructor (callbackExecutor: EventPersister, keepJournal: Boolean) {
        this.callbackExecutor = callbackExecutor
        value = AtomicReference<Any?>(null)
        this.keepJournal = keepJournal
        val keyMap = BoundedKeyMap(if (keepJournal) 8192 else 1024)
        this.context = AtomicMarkableReference(keyMap, false)
    }

    constructor (context: Context, name: String?, callback: ConfigCallback, keepJournal: Boolean) {
        this.context = context
        this.value = name
        this.callbackExecutor = callback
        this.keepJournal = keepJournal
    }

    /**
     * Editor role: `value` is a two-slot `BooleanArray` of written flags, indexed the same way as
     * the entry's dirty files, and `keepJournal` starts false, meaning open.
     */
    constructor(cache: DiskCache, key: CacheEntry) {
        this.callbackExecutor = cache
        this.context = key
        this.value = BooleanArray(2)
    }

    /**
     * Messaging role: `value` starts null and `keepJournal` false, so the first
     * `ensureInitialized` call does the lookup.
     */
    constructor(messaging: FirebaseMessaging, subscriber: EventSubscriber) {
        this.callbackExecutor = messaging
        this.context = subscriber
    }

    /**
     * Throws `IllegalStateException` if already closed, so a second call fails. If another editor
     * has since taken over the entry, this one is only marked closed and nothing is committed.
     */
    fun complete(success: Boolean) {
        val cache = callbackExecutor as DiskCache
        synchronized(cache) {
            check(!keepJournal) { "editor is closed" }
            if ((context as CacheEntry).currentEditor == this) {
                DiskCache.completeEdit(cache, this, success)
            }
            keepJournal = true
        }
    }

    fun dirtyFile(index: Int): FilePath {
        val cache = callbackExecutor as DiskCache
        synchronized(cache) {
            check(!keepJournal) { "editor is closed" }
            (value as BooleanArray)[index] = true
            val file = (context as CacheEntry).dirtyFiles[index] as FilePath
            val fileSystem = cache.fileSystem
            // make sure the file exists before handing it out
            if (!fileSystem.exists(file)) {
                // Opening a sink creates an empty file. The sink is closed quietly, so a close
                // failure does not stop the path being returned.
                Closeables.closeQuietly(fileSystem.openSink(file))
            }
            return file
        }
    }

    @Synchronized
    fun ensureInitialized() {
        // Here `keepJournal` means the flag has already been read, so the lookup runs at most once
        // per instance.
        if (keepJournal) {
            return
        }
        value = readAutoInitFlag()
        // Neither a saved preference nor manifest meta-data gave a value, so a handler is
        // subscribed on the bus held in `context`, using its default executor.
        if (value == null) {
            val handler = TaskResultHandler(3)
            val bus = context as EventBus
            bus.subscribe(bus.defaultExecutor, handler)
        }
        // Set even when `value` is still null, so later calls skip the lookup and
        // `isAutoInitEnabled` uses the app-level default.
        keepJournal = true
    }

    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        ensureInitialized()
        // An explicit setting wins. For example, a saved `auto_init=false` returns false even if
        // the app default is true.
        val enabled = value as Boolean?
        return if (enabled != null) {
            enabled
        } else {
            (callbackExecutor as FirebaseMessaging).a.isDefaultEnabled()
        }
    }

    /**
     * Checks the private "auto_init" preference first, then the manifest meta-data key. Returns
     * null when neither is present or the package info cannot be found.
     */
    fun readAutoInitFlag(): Boolean? {
        val firebaseApp = (callbackExecutor as FirebaseMessaging).a

        firebaseApp.ensureActive()

        val context1 = firebaseApp.applicationContext
        val sharedPreferences =
            context1.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        // if there are existing persisted setting(s)
        if (sharedPreferences.contains("auto_init")) {
            // The default `false` is never used, because `contains` was checked just above.
            return sharedPreferences.getBoolean("auto_init", false)
        }
        try {
            val packageManager = context1.packageManager

            if (packageManager != null) {
                val info = packageManager.getApplicationInfo(
                    context1.packageName,
                    PackageManager.GET_META_DATA
                )

                if (info != null &&
                        info.metaData != null &&
                            info.metaData.containsKey("firebase_messaging_auto_init_enabled")
                ) {
                    return info.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                }

            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return null
    }
}
