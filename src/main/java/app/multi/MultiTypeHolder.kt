/*
 * Bundles many unrelated callback, encoder and factory roles into one class, and the integer kind
 * picks which role an instance plays while target holds the object that role works on. Each
 * constructor sets both fields, and each overridden callback casts target to the type its role
 * expects, so a method called on an instance built for another role fails with a
 * ClassCastException. One group of methods writes ASN.1 tags, lengths and contents into an output
 * stream held in target, and companion helpers compute the matching encoded sizes. Other roles
 * adapt task completions, window insets, menu events, view model lookup, content info access and
 * profile install results onto the objects in target. The companion also keeps a lazily created
 * shared instance that has kind 0 and no target.
 */
package app.multi

import actionbar.ToolbarState
import analytics.AnalyticsLogger
import android.content.ClipData
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.f_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.profileinstaller.ProfileInstallReceiver
import appinstance.AppInstance
import arrays.ByteArrays
import asn1.AsnEncodable
import asn1.AsnPrimitive
import asn1.DerEncoder
import asn1.DlEncoder
import authdata.BuySuccessContent
import authdata.ProviderQueryResult
import authdata.SdkHolder
import authui.AuthUi
import authui.AuthUiException
import callbacks.SimpleCallback
import classnames.ClassNames
import collect.ValueCollector
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.FirebaseAuth
import com.belmefen.sdk.MessageActivity
import completer.FutureCompleter
import construct.InstanceConstructor
import content.ContentEffect
import crashlytics.ApiClient
import crashlytics.JsonTransform
import crashlytics.ReportController
import crashtask.ReportTaskContext
import creationextras.EmptyExtrasHolder
import encoding.EncodableObject
import app.navigation.ErrorReporter
import events.EventBundleListener
import flowparams.FlowParameters
import impression.ImpressionType
import inbox.InboxMessage
import inject.LazyProvider
import insetpadding.InsetPaddingView
import insets.InsetsListener
import insets.PaddingState
import insetview.InsetAwareView
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import kotlin.reflect.KClass
import menu.MenuCallback
import menu.MenuModel
import menu.PresenterCallback
import app.marigold.inapp.MessageCache
import org.json.JSONObject
import profile.InstallResultCallback
import publickey.KeyParameters
import session.FirstRouteLambda
import settings.Settings
import settings.SettingsTransform
import source.ValueSource
import app.messaging2.MessageTracker
import transform.Transformers
import transport.EventPriority
import transport.PayloadEncoding
import transport.TransportEvent
import transportimpl.DealNotAvailableUpdate
import viewmodelfactory.DefaultFactoryHolder
import viewmodelresolve.ViewModelResolver

open class MultiTypeHolder : OnApplyWindowInsetsListener, InstallResultCallback, ContentEffect, InstanceConstructor,
    Continuation<Any?, Any?>, OnSuccessListener<Any?>, OnCompleteListener<Any?>, f_2, EventBundleListener,
    SuccessContinuation<Any?, Any?>, InsetsListener, ValueCollector<Any?>, PresenterCallback, MenuCallback, ValueSource {

    /** Selects which of the combined behaviours this instance serves. */
    @JvmField
    var kind: Int = 0

    /** The object the selected behaviour works on. */
    @JvmField
    var target: Any? = null

    /**
     * Kind 17 gets an asynchronous handler on the main looper; every other kind gets a fresh
     * in-memory byte stream, so the stream writers work on it straight away.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> target = Handler.createAsync(Looper.getMainLooper())
            else -> target = ByteArrayOutputStream()
        }
    }

    /**
     * Leaves target null, so only methods that never read target work on such an instance.
     */
    constructor(kind: Int, someFlag: Boolean) {
        this.kind = kind
    }

    /**
     * All null checks run before any size check, so the later element-length loop can unwrap each
     * key without failing.
     */
    constructor(params: KeyParameters?, publicKey: Array<ByteArray?>) {
        kind = 9
        if (params == null) {
            throw NullPointerException("params == null")
        }
        for (key in publicKey) {
            if (key == null) {
                throw NullPointerException("publicKey byte array == null")
            }
        }
        // The outer array must hold exactly params.publicKeySize keys, and each key must be
        // exactly params.elementLength bytes long.
        if (publicKey.size != params.publicKeySize) {
            throw IllegalArgumentException("wrong publicKey size")
        }
        for (key in publicKey) {
            if (key!!.size != params.elementLength) {
                throw IllegalArgumentException("wrong publicKey format")
            }
        }
        // Stores a deep copy, so callers that change their arrays afterwards do not affect the
        // held key.
        target = ByteArrays.deepCopy(publicKey)
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        target = value
    }

    constructor(transportFactoryProvider: LazyProvider) {
        kind = 6
        target = transportFactoryProvider
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        kind = 16
        target = ViewModelResolver(store, factory, extras)
    }

    /**
     * Uses the owner's own default factory and creation extras when it offers them; otherwise it
     * falls back to the shared default factory and empty extras.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else DefaultFactoryHolder.factory,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtrasHolder.empty
    )

    constructor(info: ContentInfo) {
        kind = 15
        target = info
    }

    override fun provide(): Any? = target

    /**
     * Creates the auth object only on the first call, keeps it in target and returns the same
     * object afterwards.
     */
    fun getFirebaseAuth(params: FlowParameters): FirebaseAuth {
        if (target as FirebaseAuth? == null) {
            val authUi = AuthUi.getInstance(params.appName)
            // Reuses the separately named app instance if it exists; its lookup throws
            // IllegalStateException when missing, and then a new one is set up from the default
            // app's options and context under the same name.
            val app = try {
                AppInstance.getInstance("FUIScratchApp")
            } catch (e: IllegalStateException) {
                val defaultApp = authUi.app
                defaultApp.ensureAlive()
                defaultApp.ensureAlive()
                val context: Context = defaultApp.context
                AppInstance.initialize(defaultApp.options, context, "FUIScratchApp")
            }
            target = FirebaseAuth.getInstance(app)
        }
        return target as FirebaseAuth
    }

    /**
     * Kind 11 turns a provider lookup result into an ordered list of sign-in methods; every other
     * kind chains a reCAPTCHA action after the client task.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            11 -> {
                var providers = (task.result as ProviderQueryResult).providers
                // A null provider list is treated as empty so the loops and size checks below
                // still run.
                if (providers == null) {
                    providers = ArrayList<String>()
                }
                val params = target as FlowParameters
                val sortedList = ArrayList<String>(params.providers.size)
                for (config in params.providers) {
                    sortedList.add(config.providerId)
                }
                val set = ArrayList<String>(providers.size)
                for (provider in providers) {
                    var mapped = provider
                    when (mapped) {
                        "twitter.com" -> mapped = "twitter.com"
                        "google.com" -> mapped = "google.com"
                        "facebook.com" -> mapped = "facebook.com"
                        "phone" -> mapped = "phone"
                        "password", "emailLink" -> mapped = mapped
                        "github.com" -> mapped = "github.com"
                        else -> mapped
                    }
                    // Each matching provider is inserted at the front, so the list ends up in
                    // reverse lookup order before the final reordering.
                    if (sortedList.contains(mapped)) set.add(0, mapped)
                }
                // Offers the email link method when it is configured and the account has a
                // password but no email link yet.
                if (sortedList.contains("emailLink") && providers.contains("password") && !providers.contains("emailLink")) {
                    set.add(0, "emailLink")
                }
                val resultTask: Task<*>
                // Fails only when the lookup succeeded and returned providers but none of them is
                // configured. Otherwise password is moved to the front, then google.com in front
                // of it, then emailLink to the back; for example, ["password", "google.com"]
                // becomes ["google.com", "password"].
                if (!task.isSuccessful || set.isNotEmpty() || providers.isEmpty()) {
                    reposition(set, "password", true)
                    reposition(set, "google.com", true)
                    reposition(set, "emailLink", false)
                    resultTask = Tasks.forResult<ArrayList<String>>(set)
                } else {
                    resultTask = Tasks.forException<Any>(AuthUiException(3))
                }
                return resultTask
            }
            else -> {
                val resultTask: Task<*>
                if (task.isSuccessful) {
                    val client = task.result as RecaptchaTasksClient
                    resultTask = client.executeTask(target as RecaptchaAction)
                } else {
                    val originalTask = Preconditions.checkNotNull(task.exception)
                    // Errors of this type are logged and turned into a successful result, so the
                    // chain goes on; all other errors fail the returned task.
                    if (originalTask is BuySuccessContent) {
                        if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                            Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + originalTask.message)
                        }
                        resultTask = Tasks.forResult("")
                    } else {
                        resultTask = Tasks.forException<Any>(originalTask)
                    }
                }
                return resultTask
            }
        }
    }

    /**
     * With settings present, prepares the report controller, sends cached reports on its
     * background executor and then signals reportsSentSignal; with null settings it only logs a
     * warning. The task completes with null either way.
     */
    override fun then(value: Any?): Task<Any?> {
        val task: Task<Any?>
        if (value as Settings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = Tasks.forResult<Any?>(null)
        } else {
            val context = target as ReportTaskContext
            ReportController.prepare(context.controller as ReportController)
            val controller = context.controller as ReportController
            controller.reportManager.send(null, controller.backgroundWorker.executor)
            controller.reportsSentSignal.trySetResult(null)
            task = Tasks.forResult<Any?>(null)
        }
        return task
    }

    /**
     * Kind 23 shows an incoming inbox message; every other kind reports through the optional error
     * reporter in target and does nothing when target is null.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            23 -> {
                val message = value as InboxMessage
                // The message is cached and handed to the activity before the detail impression is
                // tracked.
                MessageCache.put(message)
                val activity = target as MessageActivity
                activity.c = message
                activity.d(message)
                activity.a(message)
                MessageTracker.trackImpression(ImpressionType.IMPRESSION_TYPE_DETAIL_VIEW, message)
                // Marks the message read only when it is still unread.
                if (!message.read) {
                    MessageTracker.markRead(message)
                }
            }
            else -> {
                val reporter = target as ErrorReporter?
                reporter?.report()
            }
        }
    }

    /**
     * Fetches the transport factory lazily from target at call time, then schedules the event at
     * default priority with JSON payload encoding.
     */
    open fun publishSessionEvent(sessionEvent: FirstRouteLambda) {
        val flow = (target as LazyProvider).get() as DealNotAvailableUpdate
        val param = PayloadEncoding("json")
        val transform = Transformers(this, 7)
        flow.getTransport("FIREBASE_APPQUALITY_SESSION", param, transform)
            .schedule(TransportEvent(sessionEvent, EventPriority.DEFAULT, null), SimpleCallback(16))
    }

    /**
     * Only settings version 3 is parsed with the JSON transform; any other version logs an error
     * and falls back to the default transform. Target must hold the API client used as parse
     * context.
     */
    open fun parseSettings(obj: JSONObject): Settings {
        val version = obj.getInt("settings_version")
        val transform: SettingsTransform
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null)
            transform = ApiClient()
        } else {
            transform = JsonTransform(9)
        }
        val context = target as ApiClient
        return transform.parse(context, obj)
    }

    /**
     * Writes the int big-endian in four bytes, most significant first; for example 0x01020304 is
     * written as 01 02 03 04.
     */
    open fun writeInt(i: Int) {
        val stream = target as ByteArrayOutputStream
        stream.write((i ushr 24).toByte().toInt())
        stream.write((i ushr 16).toByte().toInt())
        stream.write((i ushr 8).toByte().toInt())
        stream.write(i.toByte().toInt())
    }

    open fun writeByte(b: Int) {
        (target as OutputStream).write(b)
    }

    open fun writeBytes(bytes: ByteArray, offset: Int, length: Int) {
        (target as OutputStream).write(bytes, offset, length)
    }

    /** Writes a length in short form below 128, otherwise in long form with a byte count prefix. */
    open fun writeLength(length: Int) {
        // For example, 300 (0x012C) fills the buffer from the end with 2C then 01, then puts 0x82
        // in front (high bit plus a count of 2 bytes), so 82 01 2C is written. Five bytes are
        // enough for a four-byte int plus the prefix.
        if (length >= 128) {
            val buffer = ByteArray(5)
            var index = buffer.size
            var value = length
            do {
                val pos = --index
                buffer[pos] = value.toByte()
                value = value ushr 8
            } while (value != 0)
            buffer[--index] = (0x80 or (buffer.size - index - 1)).toByte()
            writeBytes(buffer, index, buffer.size - index)
        } else {
            writeByte(length)
        }
    }

    /**
     * Each element is first converted to its primitive form and then encoded with its tag.
     */
    open fun writeElements(elements: Array<AsnEncodable>) {
        for (element in elements) {
            element.toPrimitive().encode(this, true)
        }
    }

    /**
     * Writes the tag only when writeTag is true, then the definite length, then the bytes.
     */
    open fun writeTaggedBytes(writeTag: Boolean, tag: Int, bytes: ByteArray) {
        writeOptionalTag(tag, writeTag)
        writeLength(bytes.size)
        writeBytes(bytes, 0, bytes.size)
    }

    /** Writes the elements with an indefinite length, closed by two zero bytes. */
    open fun writeTaggedElements(writeTag: Boolean, tag: Int, elements: Array<AsnEncodable>) {
        writeOptionalTag(tag, writeTag)
        writeByte(128)
        writeElements(elements)
        writeByte(0)
        writeByte(0)
    }

    /**
     * Tag numbers below 31 fit in one byte together with the class bits. Larger numbers get the
     * 0x1F marker byte followed by base-128 digits with the high bit set on all but the last; for
     * example, 200 becomes 1F|class, 81, 48.
     */
    open fun writeTagAndLength(tagClass: Int, tagNumber: Int) {
        if (tagNumber < 31) {
            writeByte(tagClass or tagNumber)
            return
        }
        val buffer = ByteArray(6)
        var index = buffer.size - 1
        var value = tagNumber
        buffer[index] = (value and 0x7F).toByte()
        while (value > 127) {
            value = value ushr 7
            buffer[--index] = (0x80 or (value and 0x7F)).toByte()
        }
        buffer[--index] = (0x1F or tagClass).toByte()
        writeBytes(buffer, index, buffer.size - index)
    }

    open fun writeOptionalTag(tag: Int, optional: Boolean) {
        if (optional) writeByte(tag)
    }

    open fun writeObject(obj: AsnPrimitive) {
        obj.encode(this, true)
    }

    open fun writeObjects(objects: Array<AsnPrimitive>) {
        for (obj in objects) {
            obj.encode(this, true)
        }
    }

    /**
     * Codes without a name here (such as 9) log an empty message.
     */
    override fun onResultReceived(resultCode: Int, details: Serializable?) {
        val msg = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors, and for them details must be a Throwable or
        // null; the code is passed on to the receiver in every case.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", msg, details as Throwable?)
        } else {
            Log.d("ProfileInstaller", msg)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onMenuClosed(menu: MenuModel, essential: Boolean) {
        (target as androidx.appcompat.app.a_2).N(menu)
    }

    override fun onItemSelected(menu: MenuModel, item: MenuItem): Boolean = false

    /**
     * The first inset is recorded but never counts as a change. Only changes in the second or
     * third tracked inset cancel both animators and refresh insets and layout.
     */
    override fun onApplyInsets(view: View, insets1: WindowInsetsCompat, home: PaddingState): WindowInsetsCompat {
        val helper = target as InsetAwareView
        if (helper.trackFirstInset) {
            helper.firstInset = insets1.h()
        }
        var statusChanged = false
        if (helper.trackSecondInset) {
            val r = statusChanged
            statusChanged = helper.secondInset != insets1.i()
            helper.secondInset = insets1.i()
            statusChanged = statusChanged or r
        }
        var navChanged = false
        if (helper.trackThirdInset) {
            navChanged = helper.thirdInset != insets1.j()
            helper.thirdInset = insets1.j()
        }
        if (statusChanged or navChanged) {
            helper.primaryAnimator?.cancel()
            helper.secondaryAnimator?.cancel()
            helper.refreshInsets()
            helper.refreshLayout()
        }
        return insets1
    }

    /**
     * Closes the panel when the toolbar menu is showing; otherwise it opens the menu only if the
     * window callback agrees to prepare the panel.
     */
    override fun onModeChanged(menu: MenuModel) {
        val fragment = target as ToolbarState
        val menuBar = fragment.decor.toolbar.isMenuShowing()
        val callback: Window.Callback = fragment.windowCallback
        if (menuBar) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * These accessors belong to kind 15, where target is the wrapped ContentInfo.
     */
    override fun getClip(): ClipData = (target as ContentInfo).clip

    override fun getSource(): Int = (target as ContentInfo).source

    override fun h(): Int = (target as ContentInfo).flags

    override fun i(): ContentInfo = target as ContentInfo

    override fun onEventBundle(bundle: Bundle) {
        (target as AnalyticsLogger).logEvent("clx", "_ae", bundle)
    }

    /**
     * Checked failures from encoding or writing are rethrown unchecked, keeping the message and
     * cause.
     */
    open fun writeEncoded(c: EncodableObject) {
        try {
            (target as ByteArrayOutputStream).write(c.getEncoded())
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    open fun writeRaw(bytes: ByteArray) {
        try {
            (target as ByteArrayOutputStream).write(bytes)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /**
     * Calls a no-argument constructor. Errors thrown inside the constructor are rethrown with the
     * underlying exception as cause, not the reflection wrapper.
     */
    override fun createInstance(): Any? {
        val ctor = target as Constructor<*>
        return try {
            ctor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $ctor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $ctor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    /**
     * Copies all three insets into the view state, applies them and returns the insets unchanged,
     * so nothing is consumed.
     */
    override fun onApplyWindowInsets(view: View, insets1: WindowInsetsCompat): WindowInsetsCompat {
        val state = target as InsetPaddingView
        state.firstInset = insets1.h()
        state.secondInset = insets1.i()
        state.thirdInset = insets1.j()
        state.applyInsets()
        return insets1
    }

    /**
     * Mirrors the task's outcome into the future: cancel, result or exception, checked in that
     * order. References are cleared only when the delegate accepts the outcome, while completed is
     * set in each of the three cases.
     */
    override fun onComplete(task: Task<Any?>) {
        val future = target as FutureCompleter
        if (task.isCanceled) {
            future.completed = true
            var value = future.safeFuture
            if (value != null && value.delegate.cancel(true)) {
                future.tag = null
                future.safeFuture = null
                future.listener = null
            }
            return
        }
        if (task.isSuccessful) {
            val result = task.result
            future.completed = true
            var value = future.safeFuture
            if (value != null && value.delegate.set(result)) {
                future.tag = null
                future.safeFuture = null
                future.listener = null
            }
            return
        }
        val error = task.exception
        if (error != null) {
            future.completed = true
            var value = future.safeFuture
            if (value != null && value.delegate.setException(error)) {
                future.tag = null
                future.safeFuture = null
                future.listener = null
            }
            return
        }
        // A finished task that was neither cancelled, successful nor carrying an exception is
        // treated as an impossible state.
        throw IllegalStateException()
    }

    /**
     * Wraps the string result with two null fields and completes the task source in target.
     */
    override fun onSuccess(obj: Any?) {
        val result = obj as String
        val holder = SdkHolder(result, null, null)
        @Suppress("UNCHECKED_CAST")
        (target as TaskCompletionSource<SdkHolder>).setResult(holder)
    }

    /**
     * Notifies the window callback only when it exists, but always reports the event as handled.
     */
    override fun onSubMenuOpened(menu: MenuModel): Boolean {
        val callback = (target as androidx.appcompat.app.a_2).v.callback
        callback?.onMenuOpened(108, menu)
        return true
    }

    fun createViewModel(modelClass: Class<*>): ViewModel {
        val kotlinClass = modelClass.kotlin
        return createViewModelForClass(kotlinClass)
    }

    /**
     * Local and anonymous classes have no canonical name, so they are rejected; others are stored
     * under the default key prefix plus the canonical name.
     */
    fun createViewModelForClass(modelClass: KClass<*>): ViewModel {
        val canonicalName = ClassNames.canonicalName(modelClass)
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString())
        val internalKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
        return (target as ViewModelResolver).getViewModel(internalKey, modelClass)
    }

    fun newDerEncoder(): DerEncoder = DerEncoder(target as OutputStream, 20)

    /**
     * Only kind 15 prints the wrapped content info; other kinds use the default object text.
     */
    override fun toString(): String {
        if (kind != 15) {
            return super.toString()
        }
        return "ContentInfoCompat{" + (target as ContentInfo) + "}"
    }

    fun newDlEncoder(): DlEncoder = DlEncoder(target as OutputStream, 20)

    companion object {
        @JvmField
        var instance: MultiTypeHolder? = null

        // Synchronized so that concurrent first calls still create only one shared instance.
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiTypeHolder {
            if (instance == null) {
                instance = MultiTypeHolder(0, false)
            }
            return instance!!
        }

        // Returns the byte count writeTagAndLength uses for a tag: 1 below 31, else 2 plus one
        // byte for each further group of 7 bits; for example, 40 needs 2 bytes and 200 needs 3.
        @JvmStatic
        fun varIntSize(tagNumber: Int): Int {
            if (tagNumber < 31) return 1
            var bytes = 2
            var value = tagNumber ushr 7
            while (true) {
                if (value == 0) return bytes
                ++bytes
                value = value ushr 7
            }
        }

        // Unknown encoding names produce a plain holder built with the value-and-kind constructor,
        // so its kind is 20 and its target is the stream.
        @JvmStatic
        fun createEncoder(stream: ByteArrayOutputStream, encoding: String): MultiTypeHolder = when (encoding) {
            "DER" -> DerEncoder(stream, 20)
            "DL" -> DlEncoder(stream, 20)
            else -> MultiTypeHolder(stream, 20)
        }

        // Matches writeLength: 1 byte below 128, else one prefix byte plus one byte per 8 bits;
        // for example, 300 needs 3 bytes.
        @JvmStatic
        fun encodedLengthSize(length: Int): Int {
            if (length < 128) return 1
            var bytes = 2
            var value = length ushr 8
            while (true) {
                if (value == 0) return bytes
                ++bytes
                value = value ushr 8
            }
        }

        // For example, 300 content bytes with a tag give 3 + 1 + 300 = 304.
        @JvmStatic
        fun totalLength(length: Int, optional: Boolean): Int = encodedLengthSize(length) + (if (optional) 1 else 0) + length

        // True only when the flow asks to upgrade anonymous users and the current user taken from
        // auth is non-null and anonymous.
        @JvmStatic
        fun isVerifiedUser(auth: FirebaseAuth, params: FlowParameters): Boolean {
            var verified = false
            if (params.upgradeAnonymous) {
                val user = auth.f
                if (user != null && user.isAnonymous()) verified = true
            }
            return verified
        }

        /** Moves the key to the front or the back of the list if it is present. */
        @JvmStatic
        fun reposition(list: ArrayList<String>, key: String, first: Boolean) {
            // Nothing changes when the key is absent; the key is removed once before being
            // reinserted.
            if (list.remove(key)) {
                if (first) list.add(0, key) else list.add(key)
            }
        }
    }

}
