/*
 * Groups unrelated static helpers in the companion of an abstract class whose own members are five
 * abstract hooks over WorkManager's AbstractFuture and its Waiter nodes. The network helpers send
 * JSON-RPC text through RequestHelper, decode it only when the first character opens a JSON object
 * or array, and map failures to ApiState values; the token parser also writes the token to private
 * shared preferences. The arithmetic helpers work on arrays of 30-bit limbs and on GF(2)
 * polynomials packed into Ints, and polyMod and the field multiplier both rely on bitLength
 * returning the index of the highest set bit. The rest reads Compose theme locals, builds the map
 * route screen, encodes BouncyCastle keys, creates a preferences DataStore and runs a DAO task in
 * a transaction.
 */
package app.util3

import actions.ActionState
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.currentComposer
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.work.impl.utils.futures.AbstractFuture
import app.analytics.DeviceData
import app.auth.model.RemoteAuthResponse
import app.auth.model.RemoteUpdateVersionSerializer
import app.auth.model.StyledPayload
import app.data.dao.DatabaseTask
import app.data.dao.SdkDao
import app.deeplink.ActionBarScaffolding
import app.deeplink.MainScreenContent
import app.nav.NavigatorLocal
import app.nav.RouteNavigator
import app.routes.GoogleMapsLambda
import app.theme.ColorPalette
import app.theme.InputFieldColors
import app.theme.LocalColors
import app.theme.LocalDimensions
import app.theme.LocalElevations
import app.theme.LocalShapes
import app.theme.LocalTypography
import app.settings.AppSettingsStore
import app.util2.AppUtils2
import app.crash.CrashReporter
import com.gogroopie.m.android.MyApp
import i3.RequestHelper
import io.ktor.util.StringValuesBuilder
import java.io.File
import java.io.Serializable
import java.lang.reflect.Method
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import org.bouncycastle.asn1.ASN1Set
import org.bouncycastle.crypto.params.AsymmetricKeyParameter
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory
import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory
import rpc.model.RemoteJsonRpc
import rpc.model.RemoteJsonRpcError
import rpc.model.RemoteJsonRpcResponse
import state.ApiState
import state.RequestState
import subscriptions.model.UpdateSubscriptionRequest
import subscriptions.model.UpdateSubscriptionResponse
import unnamed.Gaps
import unnamed.Shapes
import unnamed.Typography
import webview.ShareItem
import app.common.bareJsonNull

// The atomic helpers of WorkManager's AbstractFuture take its private Listener and Waiter types.
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
abstract class AppHelpers {

    /**
     * The three compare-and-set hooks return a Boolean and the two setters return nothing; a
     * subclass supplies all five, and the companion members below do not depend on them.
     */
    abstract fun compareAndSetListener(future: AbstractFuture<*>, expected: AbstractFuture.Listener?, replacement: AbstractFuture.Listener?): Boolean

    abstract fun compareAndSetValue(future: AbstractFuture<*>, expected: Any?, replacement: Any?): Boolean

    abstract fun compareAndSetWaiter(future: AbstractFuture<*>, expected: AbstractFuture.Waiter?, replacement: AbstractFuture.Waiter?): Boolean

    abstract fun setNextWaiter(waiter: AbstractFuture.Waiter, next: AbstractFuture.Waiter?)

    abstract fun setWaiterThread(waiter: AbstractFuture.Waiter, thread: Thread?)

    companion object{
        var baseUrl: String = "https://devices.carnivalmobile.com"

        var reflectedMethod: Method? = null
        var enabled = false

        /***
         * Updates the user's subscriptions
         */
        suspend fun loadRemoteUpdateSubscription(
            request: UpdateSubscriptionRequest,
            apiState: RequestState,
        ):RequestState{

            return try{
                // The "subscribe" call is built by AppUtils2.buildRequest and encoded with the
                // JSON-RPC envelope serializer. Any exception from here on, including indexing an
                // empty body, is recorded and turned into the fixed error message.
                val response = RequestHelper.apiClient.post(
                    Json.encodeToString(
                        RemoteJsonRpc.serializer(UpdateSubscriptionRequest.serializer()),
                        AppUtils2.buildRequest(request,"subscribe")
                    )
                )

                val ascii = response[0]
                var rpcResponse: RemoteJsonRpcResponse<UpdateSubscriptionResponse?>? = null

                // A body that does not start with '{' or '[' is left undecoded, so rpcResponse
                // stays null and the caller's apiState comes back unchanged.
                if(ascii == '{' || ascii == '['){
                    // Before decoding, an array holding one empty string becomes an empty array,
                    // the quoted word null becomes an empty string, and bareJsonNull matches are
                    // rewritten as well.
                    rpcResponse = RequestHelper.jsonConfig.decodeFromString(
                        RemoteJsonRpcResponse.serializer(UpdateSubscriptionResponse.serializer()).nullable,
                        response.replace("[\"\"]", "[]").replace("\"null\"", "\"\"").replace(bareJsonNull, "\$1\"\"")
                    )
                }
                // Only an error that reports an error code ends the call with its message. The
                // result payload is never read, so success means returning the caller's own state.
                rpcResponse?.error?.let { errorResponse ->
                    if (errorResponse.hasErrorCode()) {
                        return ApiState(errorResponse.message)
                    }
                }
                return apiState
            }catch (ae: Exception){
                CrashReporter.getInstance().recordException(ae)
                println("loadRemoteUpdateSubscription.error: $ae")
                val message = "Unable to update subscriptions! Please try again later"
                ApiState(message, e = ae)
            }
        }

        /***
         * Loads the published update version info
         */
        suspend fun loadUpdateVersion2(): RequestState{
            return try{
                val response = RequestHelper.apiClient.get(RequestHelper.updateUrl, null)

                val ascii = response[0]
                var rpcResponse: StyledPayload? = null

                // The same first-character check and text rewrites as the subscription call apply;
                // a null decode falls through to the generic error state.
                if(ascii == '{' || ascii == '['){
                    rpcResponse = RequestHelper.jsonConfig.decodeFromString(
                        RemoteUpdateVersionSerializer.nullable,
                        response.replace("[\"\"]", "[]").replace("\"null\"", "\"\"").replace(bareJsonNull, "\$1\"\"")
                    )
                }

                return rpcResponse?.let {authResponse ->
                    ApiState(data = authResponse)
                } ?: ApiState("Oops, there is an error")
            }catch (ae: Exception){
                CrashReporter.getInstance().recordException(ae)
                println("loadUpdateVersion().error: $ae")
                val message = "Unable to load user profile. Please try again later"
                ApiState(message, e = ae)
            }
        }

        /**
         * Applies the 2x2 matrix [t] to the 30-bit limbs of [f] and [g],
         * writing the results back shifted down by one limb.
         */
        fun applyMatrixToLimbs(len30: Int, f: IntArray, g: IntArray, t: IntArray) {
            // The matrix entries come in the order u, v, q, r. New f is (u·f + v·g) divided by
            // 2^30, and new g is (q·f + r·g) divided by 2^30. For example, with len30 = 2, f = [0,
            // 1], g = [0, 0] and t = [1, 0, 0, 1], the first carry is 0, the loop writes f[0] = 1,
            // and f ends as [1, 0].
            val u = t[0].toLong()
            val v = t[1].toLong()
            val q = t[2].toLong()
            val r = t[3].toLong()
            var fi = f[0].toLong()
            var gi = g[0].toLong()
            // The low 30 bits of the combined first limb are shifted away rather than stored. This
            // is the one-limb shift down, and the signed carry moves on into the next limb.
            var cf = (u * fi + v * gi) shr 30
            var cg = (q * fi + r * gi) shr 30
            for (i in 1 until len30) {
                fi = f[i].toLong()
                gi = g[i].toLong()
                cf += u * fi + v * gi
                cg += q * fi + r * gi
                // Lower limbs are masked to 30 bits. The carry stays in a signed Long, so negative
                // intermediate sums propagate correctly through the arithmetic shift.
                f[i - 1] = cf.toInt() and 0x3fffffff
                cf = cf shr 30
                g[i - 1] = cg.toInt() and 0x3fffffff
                cg = cg shr 30
            }
            // The top limb is not masked, so it keeps the sign and any bits above 30.
            f[len30 - 1] = cf.toInt()
            g[len30 - 1] = cg.toInt()
        }

        /**
         * Returns -1 if the limbs equal the single-word [value], else 0.
         */
        fun equalsTo(
            limbs: IntArray,
            length: Int,
            value: Int
        ): Int {
            // diff is zero only when limbs[0] equals value and every later limb up to length is
            // zero. OR-ing the limbs avoids an early exit.
            var diff = value xor limbs[0]
            for (i in 1 until length)
                diff = diff or limbs[i]
            return equalsMask(diff)
        }

        /**
         * Add missing leading zero to padded hexadecimal values
         */
        fun padHex(value: String): String {
            // A one-character value such as "a" becomes "0a". Longer or empty strings come back
            // unchanged.
            return if (value.length == 1) "0" + value else value
        }

        /**
         * Multiplies two polynomials over GF(2) modulo the given polynomial
         */
        fun multOfTwoPolynomialinGaloisField(x: Int, y: Int, primitivePolynomial: Int): Int {
            // Start from the reduced values of X & Y
            val newX = polyMod(x, primitivePolynomial)
            // If y reduces to zero, the branch below is skipped and the product stays 0.
            var newY = polyMod(y, primitivePolynomial)

            var product = 0

            if (newY != 0) {
                // bitLength gives the degree of the modulus, so highBitY is its leading term. When
                // newY reaches that degree it is reduced by one XOR.
                val xyb = bitLength(primitivePolynomial)
                val highBitY = 1 shl xyb

                // Shift-and-add multiplication, reducing whenever the
                // degree of y reaches that of the modulus
                var xT = newX;
                // This traces x = 2, y = 3 and modulus 7, where highBitY is 4. Bit 0 of x is
                // clear, and newY doubles to 6, which reduces to 1. Bit 1 is set, so the product
                // becomes 1, the same as t·(t+1) mod t²+t+1.
                while (xT != 0) {
                    if ((xT and 1) == 1)
                        product = product xor newY
                    xT = xT ushr 1
                    newY = newY shl 1
                    if (newY >= highBitY)
                        newY = newY xor primitivePolynomial
                }
            }
            return product
        }

        /**
         * Polynomial division in galois finite field
         */
        fun polyMod(x: Int, y: Int): Int {
            var z = x
            // A zero divisor prints to stderr and returns 0 instead of throwing.
            if (y == 0) {
                System.err.println("Error: to be divided by 0")
                return 0
            }

            // Each pass clears the top bit of z with a shifted copy of y. For 13 mod 7, z becomes
            // 13 xor 14 = 3, and since degree 1 is below 2 the result is 3. A zero x has bitLength
            // -1, so it returns 0 straight away.
            while (bitLength(z) >= bitLength(y)) {
                z = z xor (y shl (bitLength(z) - bitLength(y)))
            }
            return z
        }

        /**
         * Index of the highest set bit, or -1 for zero
         */
        fun bitLength(x: Int): Int {
            var x = x
            var r = -1
            // The unsigned shift lets negative inputs end the loop; any negative Int gives 31. For
            // 5 the result is 2.
            while (x != 0) {
                ++r
                x = x ushr 1
            }
            return r
        }

        // This mask is branch-free: it gives -1 for 0 and 0 for any other value. Combining a
        // shifted right by one, unsigned, with its low bit gives a non-negative number that is
        // nonzero exactly when a is. Subtracting 1 then goes negative only for zero, and shifting
        // right by 31 spreads the sign bit across the result.
        private fun equalsMask(
            a: Int
        ) = (((a ushr 1) or (a and 1)) - 1) shr 31

        /**
         * Repacks 32-bit words into 30-bit limbs
         */
        fun repackBits(bitsPerInput: Int, input: IntArray, output: IntArray) {
            // acc buffers the bits that are not yet written and bits counts them. b2 is the number
            // of input bits still to emit, so output needs room for bitsPerInput divided by 30,
            // rounded up.
            var bits = 0
            var acc = 0L
            var i = 0
            var j = 0
            var b2 = bitsPerInput
            while (b2 > 0) {
                // A new word is loaded only when fewer than min(30, b2) bits are buffered, so the
                // last limb never reads past the needed input. With 64 bits, limb one uses word 0,
                // limb two adds word 1 above the 2 leftover bits, and limb three emits the final 4
                // bits without a load.
                if (bits < min(30, b2)) {
                    // Masking with 0xffffffff treats each word as unsigned, so a negative Int does
                    // not fill the higher buffered bits with ones.
                    acc = acc or ((input[i++].toLong() and 0xffffffffL) shl bits)
                    bits += 32
                }
                output[j++] = acc.toInt() and 0x3fffffff
                acc = acc ushr 30
                bits -= 30
                b2 -= 30
            }
        }

        // These getters read CompositionLocal values, so they must run during composition and
        // return whatever the nearest provider supplies.
        @Composable
        fun getColors(): ColorPalette = LocalColors.current
        @Composable
        fun getTypography(): Typography = LocalTypography.current
        @Composable
        fun getShapes(): Shapes = LocalDimensions.current
        @Composable
        fun getGaps(): Gaps = LocalShapes.current
        @Composable
        fun getInputField(): InputFieldColors = LocalElevations.current

        // The same values as properties (callers read both forms); renamed on the JVM so they do
        // not clash with the getters above.
        val colors: ColorPalette
            // These getters are marked ReadOnlyComposable because they only read locals, which
            // lets callers inside other read-only composables use them.
            @Composable @ReadOnlyComposable @JvmName("currentColors") get() = LocalColors.current
        val typography: Typography
            @Composable @ReadOnlyComposable @JvmName("currentTypography") get() = LocalTypography.current
        val gaps: Gaps
            @Composable @ReadOnlyComposable @JvmName("currentGaps") get() = LocalShapes.current
        val inputField: InputFieldColors
            @Composable @ReadOnlyComposable @JvmName("currentInputField") get() = LocalElevations.current

        @Composable
        fun colors(): ColorPalette = LocalColors.current

        @Composable
        fun themeColors(): ColorPalette = LocalColors.current

        /**
         * Stores a deal-list choice of the app settings under its AppKeys name. The sort sheet's
         * choice (1 price low to high, 2 high to low) is also kept as the SortOptions code of the
         * same order (4, 5), which the campaign lists read.
         */
        fun setSetting(settings: AppSettingsStore, key: String, value: Int) {
            // update applies the copy atomically to the settings state flow. An unknown key leaves
            // the state as it is. For the sort choice, 1 becomes sortValue 4 and 2 becomes 5.
            settings.mutableState.update {
                when (key) {
                    "selectedFilterId" -> it.copy(pageNumber = value)
                    "selectedSort" -> it.copy(selectedSort = value, sortValue = value + 3)
                    else -> it
                }
            }
        }

        /*
         *Converts a public key to octets string
         */
        fun encodePublicKey(
            publicKey: AsymmetricKeyParameter,
        ): ByteArray?{
            // Private keys are rejected with an exception before the try block, so this argument
            // error reaches the caller instead of becoming null.
            if(publicKey.isPrivate){
                throw IllegalArgumentException("private key found")
            }
            var encodeKey: ByteArray? = null
            try {
                // The result is the ASN.1 encoding of the SubjectPublicKeyInfo structure built
                // from the key.
                encodeKey = SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(publicKey).encoded
            }catch (ex: Exception){
                // encoding failures give null
            }
            return encodeKey
        }

        /*
         *Converts a private key to octets string
         */
        fun encodePrivateKey(
            privateKey: AsymmetricKeyParameter,
            encodingParams: ASN1Set
        ): ByteArray?{
            // A public key is rejected outside the try block, so only an encoding failure gives
            // null.
            if(!privateKey.isPrivate){
                throw IllegalArgumentException("public key found")
            }
            var encodeKey: ByteArray? = null
            try {
                // encodingParams becomes the attribute set of the PrivateKeyInfo before it is
                // encoded.
                encodeKey = PrivateKeyInfoFactory.createPrivateKeyInfo(privateKey,encodingParams).encoded
            }catch (ex: Exception){
                // encoding failures give null
            }
            return encodeKey
        }

        // Each name is added with all of its values, and appendAll adds to the values already
        // present. A name found in both builders therefore ends up with both lists.
        fun StringValuesBuilder.addAllEntries(builder: StringValuesBuilder){
            for(entry: Map.Entry<String, List<String>> in builder.entries()){
                appendAll(entry.key, entry.value)
            }
        }

        /**
         * Widens an int array to longs; a long array is returned as is, anything else gives null
         */
        fun Serializable?.toLongArray(): LongArray? = when (this) {
            is IntArray -> {
                // Each Int is widened into a new array. A LongArray is returned as the same
                // instance, so later writes to it show through. A null receiver takes the else
                // branch.
                LongArray(this.size) { this[it] .toLong() }
            }
            is LongArray -> {
                this
            }
            else -> {
                null
            }
        }

        fun ShareItem.resolveActionState(): ActionState {
            // A share item with no intent counts as foreground.
            val intent = this.intent ?: return ActionState.ACTION_STATE_FOREGROUND
            val className = intent.component?.className
            if (className != null) {
                try {
                    // Class.forName loads, and may initialise, the named class. Only an Activity
                    // subclass counts as foreground; a missing component or an unknown class falls
                    // through to background.
                    if (Activity::class.java.isAssignableFrom(Class.forName(className))) {
                        return ActionState.ACTION_STATE_FOREGROUND
                    }
                } catch (e: ClassNotFoundException) {
                    // unknown classes are treated as background targets
                }
            }
            return ActionState.ACTION_STATE_BACKGROUND
        }

        /*
        * Shows the Google map screen for the latitude and longitude route arguments.
        * */
        @Composable
        @JvmStatic
        fun GoogleMapsRoute(){
            // The controller comes from the NavigatorLocal composition local, so the screen has to
            // be hosted inside that provider. Both coordinates are read as route arguments through
            // RouteNavigator before the scaffold is built.
            val navigationController = NavigatorLocal.local.current
            val lat: Double = RouteNavigator.readDoubleArgument("latitude",navigationController)
            val long: Double = RouteNavigator.readDoubleArgument("longitude",navigationController)

            ActionBarScaffolding(
                title = "Google Map",
                actionBarLambda = { MainScreenContent(navigationController, 2).invoke(currentComposer, 0) },
                content = { GoogleMapsLambda(lat,long).invoke(currentComposer, 0) }
            )
        }

        // The library requires produceFile to return a file with the preferences_pb extension.
        // Migrations run before the first data is read, and scope owns the store's reads and
        // writes.
        fun createDataStore(
            migrator: ReplaceFileCorruptionHandler<Preferences>?,
            migrations: List<DataMigration<Preferences>>,
            scope: CoroutineScope,
            produceFile: () -> File): DataStore<Preferences> {
            // Without a corruption handler the library's no-op handler is used.
            return PreferenceDataStoreFactory.create(migrator, migrations, scope, produceFile)
        }

        /**
         * Runs the two database steps for the device, each in its own transaction
         */
        suspend fun execute(
            sdkDao: SdkDao, device: DeviceData
        ) {
            // The first step was a DAO action (kind 4 of a merged class this checkout lacks); the
            // device insert replaces the stored row by its key.
            withContext(Dispatchers.IO) {
                // Dispatchers.IO keeps the blocking transaction off the caller's thread. The
                // suspend call returns only after the task has run.
                sdkDao.database.runInTransaction(DatabaseTask(6,sdkDao,device))
            }
        }

       fun parseAndStoreToken(
            responseString: String,
            errorMessage: String
        ):RequestState{
            // An empty responseString makes the index throw here, and nothing in this method
            // catches it. A body that does not look like JSON is treated as an absent response.
            val rpcResponse: RemoteJsonRpcResponse<RemoteAuthResponse?>? = when (responseString[0]) {
                '{', '[' -> RequestHelper.jsonConfig.decodeFromString(
                    RemoteJsonRpcResponse.serializer(RemoteAuthResponse.serializer()).nullable,
                    responseString.replace("[\"\"]", "[]").replace("\"null\"", "\"\"").replace(bareJsonNull, "\$1\"\"")
                )

                else -> null
            }

            val payloadError: RemoteJsonRpcError? = rpcResponse?.error
            // An error that carries a code takes priority over any result and is converted with
            // the caller's message.
            if (payloadError?.hasErrorCode() == true) {
                return payloadError.toErrorDetails(errorMessage)
            }

            val body: RemoteAuthResponse? = rpcResponse?.result
            // A missing body or missing token becomes the empty string, and both lead to the
            // errorMessage state.
            val token = body?.token ?: ""
            return if (token.isNotEmpty()) {

                // If no application instance exists, storing the token is skipped, but the call
                // still returns success. apply() writes the preference in the background.
                val context = MyApp.instance?.applicationContext
                context?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
                    ?.edit()?.putString("userToken",token)?.apply()
                // body is non-null here because the non-empty token was read from it.
                return ApiState(data = body!!)
            } else {
                ApiState(errorMessage)
            }
        }

        /*
        * Formats a count, abbreviating values above 100.
        * */
        fun formatCount(counts: Int): String {
            var givenNumberAbbreviated = ""
            // Only the leading digit is kept, rounded down. 57 gives "57", 100 gives "100", 101
            // gives "100+", 999 gives "900+", 4321 gives "4000+", and 10000 or more gives
            // "10000+". 0 gives an empty string.
            if(counts == 0){
                givenNumberAbbreviated = ""
            }else if(counts >= 1 && counts < 101){
                givenNumberAbbreviated = ""+counts
            }else if(counts >= 101 && counts < 1000){
                givenNumberAbbreviated = ""+ (""+counts).substring(0,1) + "00+"
            }else if(counts >= 1000 && counts < 10000){
                givenNumberAbbreviated = ""+ (""+counts).substring(0,1) + "000+"
            }else{
                givenNumberAbbreviated = "10000+"
            }
            return givenNumberAbbreviated
        }
    }
}
