/*
 * Holds static helpers on a companion object: serializer lookup for Ktor type info and for runtime
 * values, byte-array and ByteBuffer copying, outline and circular-reveal setup for views, Compose
 * dialog and back-gesture wrappers, a Room read followed by a transaction, and three suspend
 * network calls. guessSerializer picks a serializer from a value's runtime type and hands
 * collection contents to elementSerializer, which calls guessSerializer again for each element.
 * The network calls share one path: fetch or post, check that the body starts with a brace or
 * bracket, rewrite some literals in the raw text, decode with Api.json, and turn the outcome or
 * any exception into an ApiState. createRevealAnimator requires the widget's revealInfo to be set
 * before it is called.
 */
package app.common

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.icu.text.NumberFormat
import android.os.Build
import android.os.CancellationSignal
import android.util.Base64
import android.view.View
import android.view.ViewAnimationUtils

import androidx.activity.BackEventCompat
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModel

import app.api.Api
import androidx.activity.compose.PredictiveBackHandler
import app.campaign.CampaignConfigDto
import soltetia.model.SegmentGroup as Category
import soltetia.model.SolteTiaTile as CategoryItem
import soltetia.model.RemoteSolteTiaItem as CategoryItemDto
import catalog.CategoryCatalog
import app.data.DataHelper
import app.util2.AppUtils2
import androidx.room.RoomSQLiteQuery
import app.dbtasks.TransactionTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import java.security.PrivilegedAction
import app.profile.model.FeedbackRequest as Feedback
import subscriptions.model.JoinRequest
import subscriptions.model.JoinResponse as JoinResult
import app.crash.CrashReporter
import rpc.model.RemoteJsonRpc as RpcRequest
import rpc.model.RemoteJsonRpcResponse as RpcResponse
import app.network.ApiClient
import app.data.dao.DatabaseTask
import app.data.dao.SessionStore
import app.reveal.RevealInfoEvaluator
import app.reveal.RevealInfoProperty
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo as RevealState
import app.reveal.CircularRevealWidget as RevealTarget
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.modules.SerializersModuleCollector as SerializerCollector
import kotlinx.serialization.modules.SerializersModule as SerializerModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.json.JsonElement
import state.ApiState
import io.ktor.util.reflect.TypeInfo as TypeDescriptor

import com.gogroopie.m.android.MyApp

import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.AccessController
import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import org.json.JSONObject

/**
 * Subclasses supply four abstract hooks, and the companion's helpers are called as
 * CommonUtils.name without any instance; no companion method calls the hooks.
 */
abstract class CommonUtils {

    /**
     * applyProgress and getProgress write and read a float progress on an untyped target; how the
     * target is interpreted is left to each subclass.
     */
    abstract fun applyProgress(target: Any?, progress: Float)

    abstract fun getProgress(target: Any?): Float

    /**
     * Receives a Throwable for the subclass to handle; nothing here rethrows or records it.
     */
    abstract fun handleFailure(cause: Throwable)

    /**
     * Lets a subclass register its serializers with a kotlinx SerializersModuleCollector.
     */
    abstract fun collect(collector: SerializerCollector)

    companion object {

        /**
         * Resolves a serializer for [typeInfo]: a parameterized type is looked up in [module] first,
         * otherwise the class serializer is used, made nullable when the type is marked nullable.
         */
        @OptIn(InternalSerializationApi::class)
        @JvmStatic
        fun serializerForTypeInfo(module: SerializerModule, typeInfo: TypeDescriptor): KSerializer<*> {
            // kotlinType is null when the TypeInfo carries only a class, and then the class path
            // below is the only lookup.
            val kotlinType = typeInfo.kotlinType
            if (kotlinType != null) {
                // Only generic types are resolved from the full KType, so List<String> comes back
                // from the module with its element serializer, while a plain String skips to the
                // class lookup.
                val serializer = if (kotlinType.arguments.isEmpty()) {
                    null
                } else {
                    module.serializerOrNull(kotlinType)
                }
                if (serializer != null) {
                    return serializer
                }
            }
            val type = typeInfo.type
            // A contextual registration in the module takes priority over the class's own
            // serializer; type.serializer() throws when the class has no serializer at all.
            val serializer = module.getContextual(type) ?: type.serializer()
            // Nullability is applied here only on the class path, since a serializer resolved from
            // a nullable KType already accounts for it.
            return if (typeInfo.kotlinType?.isMarkedNullable == true) serializer.nullable else serializer
        }

        /**
         * Creates animator for the circular reveal effect.
         * @param x center of the circle X position
         * @param y center of the circle Y position
         * @param endRadius end reveal radius
         * @return The [AnimatorSet] that will animate the reveal at the specified coordinates.
         */
        @JvmStatic
        fun createRevealAnimator(view: RevealTarget, x: Float, y: Float, endRadius: Float): AnimatorSet {
            // With one value, ObjectAnimator reads the start from the widget's current revealInfo
            // and animates it to a circle at (x, y) with endRadius, using the evaluator to
            // interpolate.
            val revealAnimator = ObjectAnimator.ofObject(view,
                RevealInfoProperty.CIRCULAR_REVEAL,
                RevealInfoEvaluator.instance,
                RevealState(x, y, endRadius)
            )
            // The platform reveal clips the view itself, so the target must also be a View or the
            // cast throws; its start radius is the current revealInfo radius, and a null
            // revealInfo throws IllegalStateException.
            val endRevealAnimator = ViewAnimationUtils.createCircularReveal(view as View, x.toInt(), y.toInt(),
                view.revealInfo?.radius ?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this."),
                endRadius
            )
            val animatorSet = AnimatorSet()
            // Both animators run side by side, so the widget's reveal state and the platform clip
            // grow together.
            animatorSet.playTogether(revealAnimator, endRevealAnimator)
            return animatorSet
        }

        /**
         * Sets [path] on [outline] with the call available on the running SDK level;
         * before API 29 only convex paths are applied.
         */
        @JvmStatic
        fun setOutlineConvexPath(outline: Outline, path: Path) {
            // From API 30, setPath accepts any shape.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                outline.setPath(path)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29, an IllegalArgumentException from setConvexPath is swallowed, so this
                // helper never throws on that level.
                try {
                    outline.setConvexPath(path)
                } catch (e: IllegalArgumentException) {
                }
            } else if (path.isConvex) {
                // Below API 29, the isConvex check ensures only convex paths reach setConvexPath;
                // a concave path leaves the outline untouched.
                outline.setConvexPath(path)
            }
        }

        // Builds the model by reflection through its no-argument constructor. A class whose only
        // constructor takes arguments fails with NoSuchMethodException, and a private constructor
        // fails with IllegalAccessException; each is wrapped in a RuntimeException naming the
        // class. An exception thrown by the constructor body arrives as InvocationTargetException
        // and is not wrapped.
        @JvmStatic
        fun createViewModel(modelClass: Class<out ViewModel>): ViewModel {
            return try {
                val method = modelClass.getDeclaredConstructor()
                method.newInstance()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        // The dialog exists only while show is true, and onDismissRequest does nothing, so a back
        // press or outside tap changes nothing until the caller sets show to false.
        // usePlatformDefaultWidth = false lets the content choose its own width.
        @Composable
        @JvmStatic
        fun GenericDialog(show: Boolean, content: @Composable () -> Unit) {
            if (show) {
                Dialog(onDismissRequest = { },
                    DialogProperties(
                        usePlatformDefaultWidth = false,
                    )
                ) { content() }
            }
        }

        // Draws no UI. PredictiveBackHandler treats normal completion of onBack as a committed
        // back and cancellation of its flow as an abandoned gesture.
        @Composable
        @JvmStatic
        fun BackPressDialog(
            showDialog: Boolean,
            onBack: suspend (Flow<BackEventCompat>) -> Unit
        ) {
            // Back events are intercepted only while the dialog is shown; the latest handler gets the
            // progress flow of each back gesture.
            PredictiveBackHandler(enabled = showDialog, onBack = onBack)

        }

        /**
         * Loads all registration events ordered by date, then runs the store's follow-up transaction.
         */
        @JvmStatic
        suspend fun loadRegistrationEvents(sessDb: SessionStore): List<*> {
            // The query has no placeholders, so it is acquired with zero bound arguments.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM registration_events ORDER BY date ASC", 0)
            // The read runs on the IO dispatcher and its result is cast to List<*>, so a non-list
            // result throws ClassCastException here.
            val list = withContext(Dispatchers.IO) {
                CancellationSignal().throwIfCanceled(); DatabaseTask(2, sessDb, query).call()
            } as List<*>
            // Runs only after the read has returned, inside runInTransaction so its work commits
            // or rolls back as one unit; the list returned was read before this transaction and
            // does not show its changes.
            withContext(Dispatchers.IO) { sessDb.database.runInTransaction(TransactionTask(sessDb, 1)) }
            return list
        }

        @JvmStatic
        fun cancelChannel(channel: ByteReadChannel) {
            // Cancelling with an IOException cause makes readers waiting on the channel fail with
            // that exception.
            channel.cancel(IOException("Channel was cancelled"))
        }

        @JvmStatic
        inline fun decodeBase64Json(code: String): JSONObject? {
            return try {
                JSONObject(String(Base64.decode(code, Base64.DEFAULT)))
            } catch (_: Exception) {
                null
            }
        }

        // Null passes through; otherwise the result is a new array, so later writes to either
        // array do not affect the other.
        @JvmStatic
        fun cloneBytes(data: ByteArray?): ByteArray? {
            return data?.clone()
        }

        // Same result as cloneBytes.
        @JvmStatic
        fun copyBytes(data: ByteArray?): ByteArray? = cloneBytes(data)

        // Null passes through; otherwise returns a separate copy of the array.
        @JvmStatic
        fun cloneShorts(data: ShortArray?): ShortArray? {
            return data?.clone()
        }

        /** Joins two arrays; a null side yields a copy of the other. */
        @JvmStatic
        fun concatenate(first: ByteArray?, second: ByteArray?): ByteArray? {
            // Both sides null gives null. Example: [1, 2] and [3] give [1, 2, 3], with the second
            // array written at offset 2.
            if (first == null) {
                return cloneBytes(second)
            }
            if (second == null) {
                return cloneBytes(first)
            }
            val result = ByteArray(first.size + second.size)
            System.arraycopy(first, 0, result, 0, first.size)
            System.arraycopy(second, 0, result, first.size, second.size)
            return result
        }

        @JvmStatic
        fun concatenateAll(arrays: Array<ByteArray>): ByteArray {
            // The first pass sums the sizes so the result is allocated once; a total past
            // Int.MAX_VALUE wraps negative and the allocation throws.
            var totalLength = 0
            for (i in arrays.indices) {
                totalLength += arrays[i].size
            }
            val result = ByteArray(totalLength)
            var offset = 0
            // The second pass copies each array at a running offset. Example: sizes 2, 0, 3 give
            // total 5 and offsets 0, 2, 2. An empty input gives an empty array.
            for (i in arrays.indices) {
                val array = arrays[i]
                System.arraycopy(array, 0, result, offset, array.size)
                offset += arrays[i].size
            }
            return result
        }

        /**
         * Builds the known categories from [response], keyed by category id, with their
         * items decoded from base-36 ids. Unknown or empty categories are skipped.
         */
        @JvmStatic
        fun buildCategories(response: Map<String, List<CategoryItemDto>?>): ArrayList<Category> {
            val list = ArrayList<Category>()
            for (key in response.keys) {
                // A key that is not a decimal number makes toInt throw NumberFormatException and
                // aborts the whole build; numeric keys missing from the catalog are skipped.
                if (CategoryCatalog.byId[key.toInt()] != null) {
                    val entries = response[key]
                    // A null or empty item list is skipped, so no returned category is empty.
                    if (entries != null && entries.isNotEmpty()) {
                        val items = ArrayList<CategoryItem>()
                        for (entry in response[key]!!) {
                            // The c and d fields are base-36 text, so "z" becomes 35 and "10"
                            // becomes 36; a malformed value throws. s counts as true only when it
                            // equals 1.
                            items.add(
                                CategoryItem(
                                    entry.t,
                                    entry.c.toInt(36),
                                    entry.i,
                                    key.toInt(),
                                    entry.d.toInt(36),
                                    entry.s == 1
                                )
                            )
                        }
                        // Segment id, position and name come from the catalog entry; the response
                        // supplies only the items. The list follows the map's key order, not
                        // position.
                        val category = CategoryCatalog.byId[key.toInt()]!!
                        list.add(Category(category.segmentId, category.position, category.name, items))
                    }
                }
            }
            return list
        }

        /** Copies [from] until [to]; bytes past the end of [data] stay zero. */
        @JvmStatic
        fun copyOfRange(data: ByteArray, from: Int, to: Int): ByteArray {
            // to below from throws; to equal to from returns an empty array.
            val newLength = to - from
            if (newLength < 0) {
                throw IllegalArgumentException("$from > $to")
            }
            val copy = ByteArray(newLength)
            // Example: data of size 4 with from 2 and to 6 gives a length-4 copy whose first two
            // bytes come from data and last two stay zero. A from past the end of data makes the
            // count negative, and arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(data, from, copy, 0, Math.min(data.size - from, newLength))
            return copy
        }

        /**
         * Picks a serializer for the elements of [collection]; all non-null elements must share one
         * serializer, an empty collection falls back to the String serializer.
         */
        @JvmStatic
        fun elementSerializer(collection: Collection<*>, module: SerializerModule): KSerializer<*> {
            // Nulls are dropped before guessing, and each element is guessed separately, then
            // deduplicated by serial name. Example: listOf(1, 2) leaves one Int serializer, while
            // listOf(1, "a") leaves two and fails below.
            val serializers = collection.filterNotNull()
                .map { guessSerializer(it, module) }
                .distinctBy { it.descriptor.serialName }
            if (serializers.size > 1) {
                error(
                    "Serializing collections of different element types is not yet supported. Selected serializers: " +
                        "${serializers.map { it.descriptor.serialName }}"
                )
            }
            // An empty or all-null collection gets the String serializer.
            val selected = serializers.singleOrNull() ?: String.serializer()
            // A serializer that is already nullable is returned as is, so it is never wrapped
            // twice.
            if (selected.descriptor.isNullable) {
                return selected
            }
            @Suppress("UNCHECKED_CAST")
            selected as KSerializer<Any>
            // If the collection holds any null, the element serializer is made nullable;
            // listOf("a", null) gives a nullable String serializer.
            if (collection.any { it == null }) {
                return selected.nullable
            }
            return selected
        }

        /** Formats [amount] as UK currency, dropping a zero fractional part. */
        @JvmStatic
        fun formatCurrency(amount: Double): String {
            // The UK currency format uses the pound sign, comma grouping and two decimals.
            val formatter = NumberFormat.getCurrencyInstance(Locale.UK)
            val formatted = formatter.format(amount)!!
            // Splitting on the decimal point drops a zero fraction: 12.0 formats as "£12.00", the
            // fraction "00" is 0, so "£12" is returned. 12.5 keeps "£12.50".
            val parts = formatted.split(".")
            return if (parts.size > 1 && parts[1].toInt() == 0) parts[0] else formatted
        }

        @JvmStatic
        fun getColorStateList(drawable: Drawable?): ColorStateList? {
            // A plain ColorDrawable becomes a single-colour list. ColorStateListDrawable exists
            // only from API 29, so it is checked only there. Any other drawable, or null, gives
            // null.
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
                return drawable.colorStateList
            }
            return null
        }

        /** Chooses a serializer from the runtime type of [value]. */
        @JvmStatic
        fun guessSerializer(value: Any?, module: SerializerModule): KSerializer<Any> {
            val serializer: KSerializer<*> = when (value) {
                // A null value gets a nullable String serializer, so it encodes as JSON null.
                null -> String.serializer().nullable
                is List<*> -> ListSerializer(elementSerializer(value, module))
                is Array<*> -> {
                    // An array is described by its first element's serializer rather than a list
                    // serializer; an empty array gets a list-of-strings serializer.
                    val first = value.firstOrNull()
                    if (first != null) {
                        guessSerializer(first, module)
                    } else {
                        ListSerializer(String.serializer())
                    }
                }
                is Set<*> -> SetSerializer(elementSerializer(value, module))
                is Map<*, *> -> MapSerializer(
                    elementSerializer(value.keys, module),
                    elementSerializer(value.values, module)
                )
                else -> {
                    // Other values use a contextual registration first, then their class
                    // serializer, which throws for a class with no serializer.
                    @OptIn(InternalSerializationApi::class)
                    module.getContextual(value::class) ?: value::class.serializer()
                }
            }
            @Suppress("UNCHECKED_CAST")
            return serializer as KSerializer<Any>
        }

        /** Hash of the bytes seeded with the length; 0 for null. */
        @JvmStatic
        fun hashBytes(data: ByteArray?): Int {
            if (data == null) {
                return 0
            }
            // Seeding with length + 1 gives an empty array the hash 1, which differs from the 0
            // returned for null.
            var index = data.size
            var hash = index + 1
            // Bytes are folded from last to first, and each byte is sign-extended, so 0xFF counts
            // as -1. Example: [1] starts at 2, then 2 * 257 = 514, and 514 xor 1 = 515. Overflow
            // wraps silently.
            while (--index >= 0) {
                hash = hash * 257 xor data[index].toInt()
            }
            return hash
        }

        /** Loads [className] through this library's class loader, or a privileged action without one. */
        @JvmStatic
        fun loadClass(className: String): Class<*>? {
            return try {
                // The class loader is null only for classes loaded by the bootstrap loader, which
                // is when the privileged Class.forName path is used.
                val classLoader = CommonUtils::class.java.classLoader
                if (classLoader != null) {
                    classLoader.loadClass(className)
                } else {
                    // On this path any exception from Class.forName becomes null; on the loader
                    // path only ClassNotFoundException becomes null.
                    AccessController.doPrivileged(PrivilegedAction { try { Class.forName(className) } catch (e: Exception) { null } })
                }
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        /** Copies at most [limit] bytes from [buffer] into [destination] and returns the count. */
        @JvmStatic
        fun moveTo(buffer: ByteBuffer, destination: ByteBuffer, limit: Int): Int {
            // size is the smallest of limit, what buffer has left and what destination can take.
            val size = Math.min(limit, Math.min(buffer.remaining(), destination.remaining()))
            // When everything left in buffer fits, it is copied in one put.
            if (size == buffer.remaining()) {
                destination.put(buffer)
            } else {
                // Otherwise buffer's limit is narrowed to position + size so put copies exactly
                // size bytes, then the old limit is restored. Example: 10 left, room for 4, limit
                // 8 gives size 4, and both positions advance by 4.
                val oldLimit = buffer.limit()
                (buffer as Buffer).limit(buffer.position() + size)
                destination.put(buffer)
                (buffer as Buffer).limit(oldLimit)
            }
            return size
        }

        /**
         * Loads the remote campaign configuration.
         */
        @JvmStatic
        suspend fun loadRemoteConfig2(): ApiState {
            try {
                // The fetched body is cast to String. An empty submenu_banners array is rewritten
                // as an empty object before the general rewrites below.
                val cmStr = (ApiClient.fetchRemote("conf/json/cm_android.json") as String)
                    .replace("\"submenu_banners\":[]", "\"submenu_banners\":{}")
                // Only text starting with a brace or bracket is treated as JSON; anything else
                // yields the "Unable to load" state. An empty body throws on cmStr[0] and is
                // caught below. The steps run in order: [""] becomes [], then every [] becomes {},
                // then the string "null" becomes an empty string, then bareJsonNull matches are
                // rewritten.
                val decommStr = when {
                    cmStr[0] == '{' || cmStr[0] == '[' ->
                        cmStr.replace("[\"\"]", "[]").replace("[]", "{}")
                            .replace("\"null\"", "\"\"")
                            .replace(bareJsonNull, "\$1\"\"")
                    else -> null
                }
                // The nullable serializer lets a literal null document decode to null instead of
                // throwing.
                val comm = decommStr?.let { Api.json.decodeFromString(CampaignConfigDto.serializer().nullable, it) }

                // Success requires a decoded config with a non-empty id, which DataHelper converts
                // into the state's data.
                return if (comm?.id?.isNotEmpty() == true) ApiState(
                    data = DataHelper.toCampaignConfig(comm)
                ) else {
                    ApiState(
                        message = "Unable to load",
                    )
                }
            } catch (e: Exception) {
                // Every exception is recorded with the crash reporter, printed, and returned
                // inside the state, so callers see a state, not a throw.
                CrashReporter.getInstance().recordException(e)
                println("loadRemoteConfig().error: $e")
                return ApiState(
                    message = "Unable to load",
                    e = e
                )
            }
        }

        /**
         * Submits [feedback] and returns the result.
         */
        @JvmStatic
        suspend fun loadRemoteFeedback2(feedback: Feedback): ApiState {
            try {
                // buildRequest wraps the feedback under the method name "feedback", and the
                // request is encoded with the default Json instance, not Api.json.
                val feedBackStr = Json.encodeToString(RpcRequest.serializer(Feedback.serializer()),
                    AppUtils2.buildRequest(feedback, "feedback")
                )
                // The reply gets the same leading-character check and rewrites as the campaign
                // config, except that empty arrays are left as arrays.
                return Api.client.postRpc(feedBackStr).let { response ->
                    (response as String).let { body ->
                        if (body[0] != '{' && body[0] != '[') null
                        else body.replace("[\"\"]", "[]")
                            .replace("\"null\"", "\"\"")
                            .replace(bareJsonNull, "\$1\"\"").let {
                                Api.json.decodeFromString(
                                    RpcResponse.serializer(JsonElement.serializer()).nullable, it
                                )
                            }
                    }.let { feedbackRpcResult ->
                        when {
                            // An undecodable or null reply gives the generic failure message.
                            feedbackRpcResult == null -> ApiState(
                                message = "Unable to submit the Feedback"
                            )

                            // An error that carries a code is turned into the state by
                            // toErrorDetails; otherwise the whole RPC response becomes the data.
                            feedbackRpcResult.error?.hasErrorCode() == true ->
                                feedbackRpcResult.error.toErrorDetails("Unable to submit the Feedback")

                            else -> ApiState(
                                data = feedbackRpcResult
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures are recorded, printed and returned as a state, as in loadRemoteConfig2.
                CrashReporter.getInstance().recordException(e)
                println("loadRemoteFeedback($feedback).error: $e")
                return ApiState(
                    message = "Unable to submit the Feedback",
                    e = e
                )
            }
        }

        /**
         * Sends a join request for [email] and stores the returned subscription on success.
         */
        @JvmStatic
        suspend fun loadRemoteJoin2(email: String): ApiState {
            // Without an app context the preferences are null, and the affiliate code falls back
            // to an empty string.
            val sharedPref =
                MyApp.context?.applicationContext?.getSharedPreferences(
                    "gogroopiePrefs",
                    Context.MODE_PRIVATE
                )
            val affCode = sharedPref?.getString("affilaiteTag", "") ?: ""
            try {
                // The stored code and email go into a JoinRequest sent under the method name
                // "join".
                val joinStr = Json.encodeToString(RpcRequest.serializer(JoinRequest.serializer()),
                    AppUtils2.buildRequest(JoinRequest(affCode, email), "join")
                )
                return Api.client.postRpc(joinStr).let { response ->
                    (response as String).let { body ->
                        if (body[0] != '{' && body[0] != '[') null
                        else body.replace("[\"\"]", "[]")
                            .replace("\"null\"", "\"\"")
                            .replace(bareJsonNull, "\$1\"\"").let {
                                Api.json.decodeFromString(
                                    RpcResponse.serializer(JoinResult.serializer()).nullable, it
                                )
                            }
                    }.let { joinRpcResult ->
                        when {
                            // A missing result gives the generic message even when an error is
                            // present, so the error branch below is reached only alongside a
                            // result.
                            joinRpcResult?.result == null -> ApiState(
                                message = "Unable to find your subscriptions! Please try again later"
                            )

                            joinRpcResult.error?.hasErrorCode() == true -> ApiState(
                                message = joinRpcResult.error.message
                            )

                            // An eventCode of 1 returns the result without saving anything.
                            joinRpcResult.result.eventCode == 1 -> ApiState(
                                data = joinRpcResult.result
                            )

                            // An empty mid counts as failure.
                            joinRpcResult.result.mid.isEmpty() -> ApiState(
                                message = "Unable to find your subscriptions! Please try again later"
                            )

                            else -> {
                                // Only here are the email and subscription id saved, before the
                                // result is returned.
                                DataHelper.savePreference("subscriptionEmail", email)
                                DataHelper.savePreference(
                                    "subscriptionId",
                                    joinRpcResult.result.mid
                                )
                                ApiState(
                                    data = joinRpcResult.result
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures are recorded and printed with the email, then returned as a state
                // carrying the exception.
                CrashReporter.getInstance().recordException(e)
                println("loadRemoteJoin(email = $email).error: $e")
                return ApiState(
                    message = "Unable to find your subscriptions! Please try again later",
                    e = e
                )
            }
        }
    }
}
