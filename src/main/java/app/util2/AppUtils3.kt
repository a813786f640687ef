/*
 * Gathers standalone helpers for the app: raw HTTP/1.1 request and CONNECT tunnel writing over
 * Ktor byte channels, TLS record and handshake header framing, and big-integer and EC point
 * encoding into kotlinx-io buffers. Other helpers convert WorkManager enums to and from integer
 * codes, read serialized content-URI triggers, parse custom event CSV lines, map remote campaign
 * config into app models, and compute colors, distances and scale factors. Two composables drive a
 * post-profile redirect and an unknown-page screen from composition locals. The only shared state
 * is a per-thread scratch array for color luminance and the shared preferences reached through the
 * application instance. writeRequestHeaders and writeRequestBody apply the same chunking rule to
 * the same headers, so the header block and the body framing agree when the headers are written
 * first.
 */
package app.util2

import alerts.AlertLevel
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import apiclient.ApiClientHolder
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import com.google.android.material.resources.MaterialAttributes
import app.auth2.AuthState
import app.auth2.ThemeLocals
import app.auth.ui2.buySuccessStoreAction
import app.auth2.AuthViewModel
import kotlinx.io.Buffer
import app.remote.config.BannerGroup
import app.remote.config.CampaignBanner
import app.remote.config.CampaignConfig
import app.remote.config.CampaignData
import app.remote.config.CampaignSegment
import app.remote.config.CampaignTheme
import app.remote.config.PromotionTheme
import app.remote.config.RemoteCampaignConfig
import app.remote.config.ThemeCampaign
import app.remote.config.ThemeDeal
import app.remote.config.ThemeHeader
import app.remote.config.ThemeHome
import app.loading.DealUseCasesLocal
import app.common.DataUtil
import androidx.core.graphics.ColorUtils
import com.gogroopie.m.android.MyApp
import androidx.core.content.ContextCompat
import io.ktor.client.utils.EmptyContent
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.coroutines.createScope
import app.crash.CrashReporter
import org.bouncycastle.asn1.ASN1ObjectIdentifier as Digest
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers as DigestIdentifiers
import app.deal2.DealDelivery
import app.deal2.DealItem
import app.deal2.DealPrice
import app.tracking.EventSource
import app.home.SessionRefresher
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.copyAndClose
import io.ktor.utils.io.discard
import io.ktor.utils.io.reader
import io.ktor.utils.io.copyTo
import io.ktor.utils.io.close
import app.common.awaitFlushed
import app.common.closeChannelQuietly
import io.ktor.utils.io.writeByte
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writePacket
import io.ktor.utils.io.writeShort
import io.ktor.network.tls.TLSException
import io.ktor.network.tls.TLSHandshakeType
import io.ktor.network.tls.TLSRecordType
import io.ktor.network.tls.TLSVersion
import io.ktor.http.encodedPath
import kotlinx.io.Source
import io.ktor.http.cio.encodeChunked
import io.ktor.http.cio.parseResponse
import io.ktor.http.cio.HttpHeadersMap
import io.ktor.http.cio.RequestResponseBuilder
import io.ktor.client.engine.mergeHeaders
import io.ktor.client.request.HttpRequestData
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.fullPath
import io.ktor.http.hostWithPort
import io.ktor.http.takeFrom
import io.ktor.http.content.OutgoingContent
import kotlinx.coroutines.GlobalScope
import app.util3.AppHelpers
import io.ktor.http.HttpProtocolVersion
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.math.BigInteger
import java.security.spec.ECPoint
import java.text.ParseException
import java.util.Date
import java.util.UUID
import kotlinx.serialization.json.Json as JsonConfig
import rpc.model.RemoteJsonRpc
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import app.nav.NavigatorLocal
import app.messaging3.DeviceRegistrationTask
import retry.delayedCallLambda
import retry.ErrorCallback
import retry.Listener
import scaling.ScaleType
import app.ui.components.BubblePageScreen
import app.home.SessionLocals
import app.auth.model.RemoteSocialRequest
import state.ApiState
import state.RequestState
import app.analytics.CustomEvent
import androidx.work.BackoffPolicy
import androidx.work.ContentUriTriggers
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo.State as WorkInfoState

object AppUtils3 {
    /**
     * Linear interpolation where fraction 0 gives start and 1 gives stop; values outside 0..1
     * extrapolate. For example, start 10, stop 20 and fraction 0.25 give 0.75 * 10 + 0.25 * 20 =
     * 12.5.
     */
    fun lerp(start: Float, stop: Float, fraction: Float): Float {
        return (1.0f - fraction) * start + fraction * stop
    }
    /**
     * Copies every key of other into target, overwriting values already stored under the same key;
     * keys in target that other lacks stay untouched.
     */
    fun copyAttributes(target: Attributes, other: Attributes) {
        other.allKeys.toList().forEach { key ->
            val attributeKey = key as AttributeKey<Any>
            // allKeys is turned into a list first, so the loop iterates a snapshot rather than the
            // live key collection.
            target.put(attributeKey, other[attributeKey])
        }
    }
    @Throws(IOException::class)
    fun readAllBytes(inputStream: InputStream): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val data = ByteArray(4096)
        while (true) {
            // read may return fewer than 4096 bytes, or 0, so only nRead bytes are copied each
            // pass.
            val nRead = inputStream.read(data, 0, data.size)
            if (nRead >= 0) {
                byteArrayOutputStream.write(data, 0, nRead)
            } else {
                return byteArrayOutputStream.toByteArray()
            }
        }
    }
    @Throws(IOException::class)
    fun readFully(inputStream: InputStream, buf: ByteArray, len: Int): Int {
        var nRead = 0
        while (nRead < len) {
            val result = inputStream.read(buf, nRead, len - nRead)
            // A negative result means end of stream; the bytes read so far are still valid in buf.
            if (result < 0) {
                return nRead
            }
            nRead += result
        }
        return nRead
    }

    fun removePreference(key: String) {
        // Every step is null-safe, so when no preferences are available the removal is silently
        // skipped; apply writes asynchronously.
        getPreferences()?.edit()?.remove(key)?.apply()
    }

    fun putPreference(key: String, value: String) {
        // Same null-safe path as removePreference: without an application instance the value is
        // not stored.
        getPreferences()?.edit()?.putString(key, value)?.apply()
    }

    /**
     * Sends a social sign-in as a JSON-RPC request and hands the raw response to
     * AppHelpers.parseAndStoreToken, whose RequestState becomes the result.
     */
    suspend fun signInWithSocial(remoteSocialRequest: RemoteSocialRequest): RequestState {
        return try {
            // The request is wrapped in a RemoteJsonRpc envelope tagged "social" before
            // serialization, which is why the serializer on the next line is built for
            // RemoteJsonRpc of RemoteSocialRequest.
            val serializeRequest = AppUtils2.buildRequest(remoteSocialRequest, "social")
            val jsonString = JsonConfig.Default.encodeToString(
                RemoteJsonRpc.serializer(RemoteSocialRequest.serializer()), serializeRequest
            )
            val restApi = ApiClientHolder.client
            val responseString = restApi.send(jsonString)
            AppHelpers.parseAndStoreToken(
                responseString, "Unable to Sign In with your social account. Please try again later"
            )
        } catch (e: Exception) {
            // Any failure in building, sending or parsing is reported to the crash reporter and
            // turned into an ApiState carrying the same user-facing message, so callers receive a
            // state object instead of an exception.
            CrashReporter.getInstance().recordException(e)
            ApiState(message = "Unable to Sign In with your social account. Please try again later", e = e)
        }
    }

    /**
     * Opens an HTTP CONNECT tunnel through a proxy: writes the CONNECT request to output, reads
     * the proxy's reply from input, and returns once input sits at the first byte of the tunnelled
     * stream.
     */
    suspend fun establishTunnel(
        request: HttpRequestData,
        output: ByteWriteChannel,
        input: ByteReadChannel
    ) {
        val outWriter = RequestResponseBuilder()
        val stream = Buffer()
        val requestUrl = request.url
        val headers = request.headers
        // CONNECT targets host:port rather than a path, so the authority is both the request
        // target and the Host value.
        val authority = requestUrl.hostWithPort

        outWriter.requestLine(HttpMethod("CONNECT"), authority, HttpProtocolVersion.HTTP_1_1.toString())

        with(outWriter) {
            headerLine("Host", authority)
            headerLine("Proxy-Connection", "Keep-Alive")

            // Only these three headers are copied from the original request; the rest stay for the
            // request sent inside the tunnel.
            headers.get("User-Agent")?.let { headerLine("User-Agent", it) }
            headers.get("Proxy-Authenticate")?.let { headerLine("Proxy-Authenticate", it) }
            headers.get("Proxy-Authorization")?.let { headerLine("Proxy-Authorization", it) }
        }

        // The bytes 13 and 10 form the empty CR LF line that ends the header block; without it the
        // proxy would keep waiting for more headers.
        stream.writeByte(13)
        stream.writeByte(10)

        output.writePacket(outWriter.build())
        output.writePacket(stream)
        // The flush must happen before parseResponse, otherwise the request may sit in the channel
        // buffer while this coroutine waits for a reply that never comes.
        output.flush()

        val responseParser = parseResponse(input)
            ?: throw EOFException("Failed to parse CONNECT response: unexpected EOF")

        responseParser.use { response ->
            val examined = response.status / 200 == 1

            if (!examined) {
                throw IOException("Can not establish tunnel connection")
            }

            // Without a Content-Length the reply is taken to have no body, and the tunnel data
            // begins right after the headers.
            val contentLengthStr = response.headers.get("Content-Length") ?: return

            val contentLength = contentLengthStr.toString().toLong()

            // Any body on the CONNECT reply is skipped, so later reads of input start at tunnelled
            // data; a Content-Length that is not a number makes toLong throw
            // NumberFormatException.
            input.discard(contentLength)
        }
    }

    /**
     * Encodes a WorkManager state as 0..5 in enum order; toWorkState reverses this mapping, so
     * both must change together.
     */
    fun workStateToInt(state: WorkInfoState): Int {
        return when (state) {
            WorkInfoState.ENQUEUED -> 0
            WorkInfoState.RUNNING -> 1
            WorkInfoState.SUCCEEDED -> 2
            WorkInfoState.FAILED -> 3
            WorkInfoState.BLOCKED -> 4
            WorkInfoState.CANCELLED -> 5
            else -> throw IllegalArgumentException("Could not convert $state to int")
        }
    }

    /**
     * Collects CIO headers into an insertion-ordered map from name to all of its values. Repeated
     * names are grouped, so two Set-Cookie lines become one key with a two-item list. Names are
     * matched exactly, so names differing only in letter case stay separate keys.
     */
    fun headersToMap(headers: HttpHeadersMap): LinkedHashMap<String, MutableList<String>> {
        return LinkedHashMap<String, MutableList<String>>().also { map ->
            for (i in 0 until headers.size) {
                val name = headers.nameAt(i).toString()
                val value = headers.valueAt(i).toString()
                val values = map[name]
                when {
                    values != null -> values.add(value)
                    else -> map[name] = mutableListOf(value)
                }
            }
        }
    }

    // Writes the value without leading zero bytes, left-padded with zeros to the field size in bytes
    fun writeBigIntPadded(data: Buffer, value: ByteArray, size: Int) {
        // Rounds the bit size up to whole bytes: 256 bits give (256 + 7) >>> 3 = 32 bytes, 521
        // bits give 66.
        val length = (size + 7) ushr 3
        // BigInteger.toByteArray adds a leading zero sign byte when the top bit is set, so a
        // 256-bit value may arrive as 33 bytes; skipping leading zeros drops it.
        var offset = value.indexOfFirst { it != 0.toByte() }
        // For a 32-byte field and a value whose significant bytes are [0x01, 0x00], padding is 32
        // - 2 = 30 zero bytes in front.
        val padding = length - (value.size - offset)
        if (padding > 0) {
            data.write(ByteArray(padding), 0, padding)
        }
        // The third argument of kotlinx-io write is an end index, so this writes value from offset
        // up to its last byte.
        data.write(value, offset, value.size)
    }

    @OptIn(InternalAPI::class)
    fun writeRequestBody(
        request: HttpRequestData,
        output: ByteWriteChannel,
        callContext: CoroutineContext
    ) {
        val content: OutgoingContent = request.body
        if (content is EmptyContent) {
            // An empty body writes nothing, but output is still closed so the peer sees the
            // request end.
            output.closeChannelQuietly()
            return
        }

        val headers = request.headers
        val contentLength = headers.get("Content-Length") ?: content.contentLength?.toString()
        val transferEncoding = headers.get("Transfer-Encoding")
        val chunkedRequestContent = content.headers.get("Transfer-Encoding") == "chunked"
        // The body is sent raw only when a length is known and neither the request nor the content
        // headers ask for chunking; otherwise it passes through a chunked encoder that writes into
        // output.
        val bodyRecipient = when {
            contentLength != null && !chunkedRequestContent && transferEncoding != "chunked" -> null
            else -> encodeChunked(output, callContext)
        }
        // Content is written into the encoder's channel when one exists, otherwise straight into
        // output.
        val channel = bodyRecipient?.channel ?: output

        createScope(callContext + CoroutineName("Request body writer")).launch {
            try {
                when (content) {
                    is OutgoingContent.ByteArrayContent -> channel.writeFully(content.bytes())
                    is OutgoingContent.ReadChannelContent -> content.readFrom().copyAndClose(channel)
                    is OutgoingContent.WriteChannelContent -> content.writeTo(channel)
                    else -> error("Unsupported content: $content")
                }
            } catch (cause: Throwable) {
                // Cancelling the channel passes the failure to whoever reads from it before the
                // exception propagates to the coroutine.
                channel.cancel(cause)
                throw cause
            } finally {
                // The order matters: flush the body, close the chunked encoder so it can write its
                // final chunk, wait for its job to finish copying into output, then close output.
                // Closing output first would cut off the terminating chunk.
                channel.flush()
                bodyRecipient?.channel?.flushAndClose()
                bodyRecipient?.job?.join()
                // If output was already closed with an error, that error is thrown here instead of
                // closing it again.
                output.closedCause?.let { throw it }
                output.flushAndClose()
            }
        }
    }

    /**
     * Writes an EC point as a single length byte followed by the byte 4 and the X and Y
     * coordinates, each padded to the field size. For a 256-bit field the octet string is 1 + 32 +
     * 32 = 65 bytes, so the length byte is 65.
     */
    fun writeEcPoint(out: Buffer, point: ECPoint, size: Int) {
        val octetString = Buffer()
        octetString.writeByte(4)
        writeBigIntPadded(octetString, point.affineX.toByteArray(), size)
        writeBigIntPadded(octetString, point.affineY.toByteArray(), size)

        val octetStringLength = octetString.size
        // The length takes one byte, so an octet string longer than 255 bytes would not encode its
        // length correctly.
        out.writeByte(octetStringLength.toInt().toByte())
        out.transferFrom(octetString)
    }


    @OptIn(InternalAPI::class)
    suspend fun writeRequestHeaders(
        request: HttpRequestData,
        output: ByteWriteChannel,
        useTransparentAbsoluteUrl: Boolean,
        closeOnFail: Boolean
    ) {
        val sb = RequestResponseBuilder()
        val stream = Buffer()

        val method = request.method
        val url = request.url
        val headers = request.headers
        val content = request.body

        val contentLength = headers.get("Content-Length") ?: content.contentLength?.toString()
        val transferEncoding = headers.get("Transfer-Encoding")
        val contentTransferEncoding = content.headers.get("Transfer-Encoding")
        // Chunked unless a length is known and no Transfer-Encoding header on the request or
        // content says chunked; writeRequestBody uses the same rule, so headers and body framing
        // agree.
        val chunked = !(contentLength != null && contentTransferEncoding != "chunked" && transferEncoding != "chunked")
        val expect = headers.get("Expect")

        try {

            val requestPath = if (url.pathSegments.isEmpty()) {
                val builder = URLBuilder()
                builder.takeFrom(url)
                builder.encodedPath = "/"
                builder.build()
            } else {
                url
            }
            // useTransparentAbsoluteUrl sends the full URL as the target, as used when talking to
            // a plain HTTP proxy; otherwise only path and query are sent.
            sb.requestLine(
                method,
                if (useTransparentAbsoluteUrl) requestPath.toString() else requestPath.fullPath,
                HttpProtocolVersion.HTTP_1_1.toString()
            )

            if (!headers.contains("Host")) {
                sb.headerLine(
                    "Host",
                    if (url.protocol.defaultPort == url.port) url.host else url.hostWithPort
                )
            }

            if (contentLength != null) {
                // Reads as (not GET and not HEAD) or the body is not empty, so a bodiless GET or
                // HEAD omits Content-Length while a POST with empty content still sends it.
                if (method != HttpMethod.Get && method != HttpMethod.Head || content !is EmptyContent) {
                    sb.headerLine("Content-Length", contentLength)
                }
            }

            mergeHeaders(headers, content) { k, v ->
                sb.headerLine(k, v)
            }

            // Transfer-Encoding: chunked is added only when chunking was chosen, neither header
            // set already names an encoding, and there is a body to frame.
            if (chunked && transferEncoding == null && contentTransferEncoding == null && content !is EmptyContent) {
                sb.headerLine("Transfer-Encoding", "chunked")
            }

            // Expect is forwarded only with a body, since with nothing to send there is nothing to
            // wait on.
            if (expect != null && content !is EmptyContent) {
                sb.headerLine("Expect", expect)
            }

            // The empty CR LF line ends the header block.
            stream.writeByte(13)
            stream.writeByte(10)

            output.writePacket(sb.build())
            output.writePacket(stream)
            output.flush()
        } catch (e: Throwable) {
            if (closeOnFail) {
                output.flushAndClose()
            }
            throw e
        }
    }
    suspend fun writeFrame(channel: ByteWriteChannel, type: TLSRecordType, version: TLSVersion, framePacket: Source) {
        // Writes a TLS record header: one type byte, the two-byte version high byte first, then a
        // two-byte big-endian length, then the payload. A version code of 0x0303 gives the bytes 3
        // and 3.
        channel.writeByte(type.code.toByte())
        channel.writeByte((version.code shr 8).toByte())
        channel.writeByte((version.code).toByte())
        val byteChannel = channel
        // The source is drained into a Buffer first, because the length field has to be known
        // before the payload is written.
        val packet = Buffer().also { framePacket.transferTo(it) }
        // The length is cut to 16 bits; payloads above 65535 bytes would produce a wrong length.
        byteChannel.writeShort(packet.size.toInt().toShort())
        byteChannel.awaitFlushed()
        channel.writePacket(packet)
        byteChannel.flush()
    }
    @Throws(TLSException::class)
    fun writeHandshakeHeader(buffer: Buffer, type: TLSHandshakeType, length: Int) {
        // The handshake length field is 24 bits, so 0xffffff (16777215) is the largest size that
        // fits.
        if (length > 0xffffff) {
            throw TLSException("TLS handshake size limit exceeded: $length", null)
        }
        // The type code fills the top byte and the length the lower three; type 1 with length 512
        // gives 0x01000200.
        val tmp = type.code shl 24 or length

        // The four bytes are written big-endian, as one int.
        buffer.writeInt(tmp)
    }
    @Composable
    @JvmStatic
    @JvmName("onProfileLoadingRedirect")
    fun OnProfileLoadingRedirect(authState: AuthState, q: String?, promo: Int) {
        // All collaborators come from composition locals, so this composable only works inside a
        // tree that provides them.
        val cartController = DealUseCasesLocal.cartController.current
        // The cast on the next line assumes LocalAppState holds an AuthViewModel; any other value
        // throws ClassCastException when the action runs.
        val authViewModel = ThemeLocals.LocalAppState.current
        val routeNavigator = NavigatorLocal.routeNavigator.current

        // The action is rebuilt only when one of these keys changes. The effect is keyed on
        // profileRequest and runs the action.
        val redirectAction = remember<suspend CoroutineScope.() -> Unit>(authState, cartController, authViewModel, routeNavigator, q, promo) {
            { buySuccessStoreAction(authState, cartController, authViewModel as AuthViewModel, routeNavigator, q.orEmpty(), promo) }
        }
        LaunchedEffect(authState.profileRequest, redirectAction)
    }
    @Composable
    @JvmStatic
    @JvmName("showUnknownPage")
    fun UnknownPageRoute() {

        // Shows the not-found screen and, as a side effect of composition, marks the session state
        // so a pending deep link can be followed.
        val routeNavigator = NavigatorLocal.routeNavigator.current
        val sessionRefresher = SessionLocals.LocalSessionRefresher.current as SessionRefresher
        val homePageState by sessionRefresher.state.collectAsState()

        // The flag is set at most once per visit; after it flips, later recompositions see true
        // and skip the loop.
        if (!homePageState.shouldNavigateToDeepLink) {
            // Retry until the state update is applied atomically
            while (true) {
                val current = sessionRefresher.state.value
                // compareAndSet fails if another writer changed the state between reading and
                // writing, so the copy is rebuilt from the fresh value.
                if (sessionRefresher.state.compareAndSet(current, current.copy(shouldNavigateToDeepLink = true))) {
                    break
                }
            }
        }
        BubblePageScreen(
            alertLevel = AlertLevel.WARNING,
            title = "Surf's down, dudes.",
            message = "It looks like the page you were after isn't here anymore, or there could be connection problems.",
            buttonText = "Home Page",
            onClick = { routeNavigator.onScreenChangeWithRouteReset("home") },
            showButton = true
        )
    }
    @Throws(ParseException::class)
    fun parseCustomCsv(csv: String): CustomEvent {

        // Kotlin's split keeps trailing empty fields, so "custom,open,,," gives five tokens, four
        // of them empty, instead of dropping them.
        val tokens = csv.split(",".toRegex()).toTypedArray()
        if (tokens.size !in 4..5) {
            throw ParseException(
                "Wrong number of tokens. Found <${tokens.size}> should be either 4 or 5",
                0
            )
        }

        if ("custom" != tokens[0]) {
            throw ParseException("First token is not 'custom'", 0)
        }
        var eventVars: String? = null
        if (tokens.size == 5 && !AppUtils.isNullOrEmptyString(tokens[4])) {
            eventVars = tokens[4]
        }
        val sourceString = AppUtils.getNonEmptyString(3, *tokens)
        val source = if (sourceString != null) {
            // A source string that matches no EventSource value leaves source null; only a missing
            // source defaults to SOURCE_ST_MOBILE.
            EventSource.values().find { it.value == sourceString }
        } else {
            EventSource.SOURCE_ST_MOBILE
        }

        val type = tokens[1]
        // An empty timestamp means now in whole seconds; a non-numeric one throws
        // NumberFormatException, not ParseException.
        val timestamp = if (AppUtils.isNullOrEmptyString(tokens[2])) Date().time / 1000 else tokens[2].toLong()

        return CustomEvent(UUID.randomUUID(), timestamp, type, source, eventVars)
    }


    /**
     * Runs the registration task through delayedCallLambda on a named coroutine in the given
     * scope, so its lifetime follows that scope.
     */
    fun launchRequest(
        scope: CoroutineScope, coroutineName: String, requestRunnable: DeviceRegistrationTask,
        completed: Listener? = null, onRequestFailedListener: ErrorCallback?
    ) {
        scope.launch(CoroutineName(coroutineName)) {
            delayedCallLambda(requestRunnable, -1L, completed, onRequestFailedListener)
        }
    }

    /**
     * Reads content-URI triggers written as an int count followed by, for each entry, a UTF string
     * URI and a boolean flag. Null input yields an empty set.
     */
    fun deserializeUris(bytes: ByteArray?): ContentUriTriggers {
        val triggers = ContentUriTriggers()
        if (bytes == null) {
            return triggers
        }
        val byteArrayInputStream = ByteArrayInputStream(bytes)
        var objectInputStream: ObjectInputStream? = null
        return try {
            objectInputStream = ObjectInputStream(byteArrayInputStream)
            var count = objectInputStream.readInt()
            while (count > 0) {
                val uri = Uri.parse(objectInputStream.readUTF())
                triggers.add(uri, objectInputStream.readBoolean())
                count--
            }
            triggers
        } catch (e: IOException) {
            e.printStackTrace()
            triggers
        } finally {
            // Both streams are closed in finally, and close errors are only logged so they cannot
            // replace the result.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            try {
                byteArrayInputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun isAndroid13OrLater(): Boolean {
        // TIRAMISU is API level 33.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    fun toKey(name: String) = AttributeKey<Any>(name)
    /**
     * Scales the color's current alpha by alpha / 255 instead of replacing it: an opaque color
     * with alpha 128 ends at 128, while a color already at alpha 200 ends at 200 * 128 / 255 = 100
     * after integer division.
     */
    fun applyAlpha(color: Int, alpha: Int) : Int{
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
    }
    /**
     * Scale from a source of sw by sh to a destination of dw by dh. A 100x50 source into 200x200
     * gives ratios 2 and 4: FILL takes 4 and covers the area with cropping, FIT takes 2 and shows
     * it whole. A zero source side gives an infinite ratio.
     */
    fun scaleFactor(sw: Int, sh: Int, dw: Int, dh: Int, scaleType: ScaleType) = when (scaleType) {
        ScaleType.FILL -> max(dw / sw.toDouble(), dh / sh.toDouble())
        ScaleType.FIT -> min(dw / sw.toDouble(), dh / sh.toDouble())
    }

    /**
     * Maps the remote campaign config into app models field by field. Campaigns whose segment map
     * is empty are dropped, while themes, banners, placeholders and promotion themes keep every
     * key.
     */
    fun toCampaignData(responseData: RemoteCampaignConfig): CampaignConfig {
        // mapNotNull skips the null coming from takeIf, so an empty-segment campaign simply
        // vanishes from the result map.
        val campaignData =
            responseData.campaigns.mapNotNull { entry ->
                entry.value.segments.takeIf { it.isNotEmpty() }?.let { segments ->
                    entry.key to CampaignData(
                        segments = segments.mapValues { segmentEntry ->
                            CampaignSegment(
                                name = segmentEntry.value.name,
                                keywords = segmentEntry.value.keywords,
                                match = segmentEntry.value.match,
                                id = segmentEntry.value.id,
                                listMenuSort = segmentEntry.value.listMenuSort
                            )
                        }
                    )
                }
            }.toMap()

        val themeData = responseData.themes.mapValues { themeEntry ->
            CampaignTheme(
                header = ThemeHeader(
                    logo = themeEntry.value.header.logo,
                    backgroundColor = themeEntry.value.header.backgroundColor,
                    logoHover = themeEntry.value.header.logoHover,
                    campaignMenuName = themeEntry.value.header.campaignMenuName,
                    campaignMenuImage = themeEntry.value.header.campaignMenuImage,
                    campaignMenuUrl = themeEntry.value.header.campaignMenuUrl
                ),
                home = ThemeHome(
                    topBackgroundColor = themeEntry.value.home.topBackgroundColor,
                    topAssetBackgroundColor = themeEntry.value.home.topAssetBackgroundColor,
                    topBackgroundImage = themeEntry.value.home.topBackgroundImage
                ),
                campaign = ThemeCampaign(
                    gridType = themeEntry.value.campaign.gridType,
                    menuBackground = themeEntry.value.campaign.menuBackground,
                    menuBackgroundImage = themeEntry.value.campaign.menuBackgroundImage,
                    contentBackgroundColor = themeEntry.value.campaign.contentBackgroundColor,
                    contentBackgroundImage = themeEntry.value.campaign.contentBackgroundImage,
                    subTitle = themeEntry.value.campaign.subTitle,
                    backgroundColor = themeEntry.value.campaign.backgroundColor,
                    backgroundImage = themeEntry.value.campaign.backgroundImage,
                    headlineImage = themeEntry.value.campaign.headlineImage,
                    headlineColour = themeEntry.value.campaign.headlineColour,
                    headlineText = themeEntry.value.campaign.headlineText,
                    hasHeaderSpace = themeEntry.value.campaign.hasHeaderSpace
                ),
                deal = ThemeDeal(
                    subTitle = themeEntry.value.deal.subTitle,
                    subTitleRightImage = themeEntry.value.deal.subTitleRightImage,
                    backgroundImage = themeEntry.value.deal.backgroundImage,
                    backgroundColor = themeEntry.value.deal.backgroundColor
                )
            )
        }

        val bannersData = responseData.banners.mapValues { bannerEntry ->
            CampaignBanner(
                place = bannerEntry.value.place,
                url = bannerEntry.value.url,
                code = bannerEntry.value.code,
                imageUrl = bannerEntry.value.imageUrl,
                imageHoverUrl = bannerEntry.value.imageHoverUrl,
                alt = bannerEntry.value.alt
            )
        }

        // Placeholders are two levels deep: an outer key, then a group key, then a BannerGroup.
        val bannerPlaceholdersData = responseData.bannerPlaceholders.mapValues { bannersEntry ->
            bannersEntry.value.mapValues { bannerGroup ->
                BannerGroup(
                    banners = bannerGroup.value.banners,
                    maxItemsPerRow = bannerGroup.value.maxItemsPerRow
                )
            }
        }

        val promotionData = responseData.promotionThemes.mapValues { promotionThemeEntry ->
            PromotionTheme(
                menuBackground = promotionThemeEntry.value.menuBackground,
                contentBackgroundColor = promotionThemeEntry.value.contentBackgroundColor,
                contentBackgroundImage = promotionThemeEntry.value.contentBackgroundImage,
                backgroundColor = promotionThemeEntry.value.backgroundColor,
                backgroundImage = promotionThemeEntry.value.backgroundImage,
                headlineImage = promotionThemeEntry.value.headlineImage,
                headlineColour = promotionThemeEntry.value.headlineColour,
                headlineText = promotionThemeEntry.value.headlineText,
                hasHeaderSpace = promotionThemeEntry.value.hasHeaderSpace
            )
        }

        return CampaignConfig(
            activeTheme = responseData.activeTheme,
            themes = themeData,
            campaigns = campaignData,
            banners = bannersData,
            promotionThemes = promotionData,
            submenuBanners = responseData.submenuBanners,
            bannerPlaceholders = bannerPlaceholdersData
        )
    }

    /**
     * Euclidean distance done in Double through Math.hypot, which avoids overflow in the
     * intermediate squares, then narrowed back to Float.
     */
    fun distance(x0: Float, y0: Float, x1: Float, y1: Float): Float {
        val dx = (x1 - x0).toDouble()
        val dy = (y1 - y0).toDouble()
        return Math.hypot(dx, dy).toFloat()
    }

    /**
     * Returns the largest distance from (x, y) to the four corners of a width by height box. For
     * (10, 10) in 100x50 the distances are about 14.1, 90.6, 98.5 and 41.2, so bottomRight wins.
     */
    fun maxDistanceToCorner(x: Float, y: Float, width: Float, height: Float): Float {
        val topLeft = distance(x, y, 0f, 0f)
        val topRight = distance(x, y, width, 0f)
        val bottomRight = distance(x, y, width, height)
        val bottomLeft = distance(x, y, 0f, height)
        return when {
            // topLeft is kept only if it strictly beats all three others; on a tie the search
            // moves on, so equal maxima resolve to a later corner.
            !(topLeft > topRight) || !(topLeft > bottomRight) || !(topLeft > bottomLeft) -> when {
                !(topRight > bottomRight) || !(topRight > bottomLeft) -> if (bottomRight > bottomLeft) bottomRight else bottomLeft
                else -> topRight
            }
            else -> topLeft
        }
    }

    /**
     * Splits a non-negative integer into 32-bit words, least significant first. For x = 2^32 + 5
     * and bits 64 the result is [5, 1]. Negative values or values wider than bits throw.
     */
    fun toIntArray(x: BigInteger, bits: Int): IntArray {
        if (x.signum() < 0 || x.bitLength() > bits) {
            throw IllegalArgumentException()
        }
        // Word count rounds up: 33 bits give (33 + 31) >> 5 = 2 words.
        val words = (bits + 31) shr 5
        val result = IntArray(words)
        var temp = x

        for (i in 0 until words) {
            // toInt keeps the low 32 bits, so a word whose top bit is set shows up as a negative
            // Int.
            result[i] = temp.toInt()
            temp = temp.shiftRight(32)
        }
        return result
    }
    /**
     * Resolves a theme color attribute from the view's context and throws if the theme lacks it;
     * the view's class name is passed for the error message.
     */
    fun getColorAttr(attr: Int, view: View): Int {
        val context = view.context
        val value = MaterialAttributes.resolveTypedValueOrThrow(view.context, attr, view.javaClass.canonicalName)
        val resourceId = value.resourceId
        // A resource id means the attribute points at a color resource that must be loaded;
        // otherwise the color value itself is in data.
        return if (resourceId != 0) ContextCompat.getColor(context, resourceId) else value.data
    }
    /**
     * Same lookup as getColorAttr, but an unresolved attribute returns defaultValue instead of
     * throwing.
     */
    fun getColorAttrOrDefault(context: Context, attr: Int, defaultValue: Int): Int {
        val value = MaterialAttributes.resolve(context, attr)
        val color: Int? = if (value != null) {
            val resourceId = value.resourceId
            if (resourceId != 0) ContextCompat.getColor(context, resourceId) else value.data
        } else {
            null
        }
        return color ?: defaultValue
    }
    fun getDigest(name: String): Digest {
        // Maps an algorithm name to its NIST object identifier; names must match exactly, so
        // "sha-256" is rejected.
        val digestOid = when (name) {
            "SHA-256" -> DigestIdentifiers.id_sha256
            "SHA-512" -> DigestIdentifiers.id_sha512
            "SHAKE128" -> DigestIdentifiers.id_shake128
            "SHAKE256" -> DigestIdentifiers.id_shake256
            else -> throw IllegalArgumentException("unrecognized digest: $name")
        }
        return digestOid
    }
    fun getPreferences(): SharedPreferences ?{
        // Returns null when the application instance or its context is not available yet; the
        // preference helpers above treat that as a no-op or as the default value.
        return MyApp.instance?.applicationContext?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
    }
    fun getPreference(key: String, defaultValue: String): String{
        // The default applies both when the key is absent and when no preferences exist.
        return getPreferences()?.getString(key, defaultValue) ?: defaultValue
    }
    @JvmStatic
    fun sampleProduct(): DealItem {
        return DealItem(
            dealKey = "5tgsfh3xbw",
            shortTitle = "Translated description of what the image contains",
            fullTitle = "Hit streets looking like a star with these High-Waisted Straight Leg Ripped Jeans, only £17.99",
            finePrint = "<ul>      <li>P&amp;P is &pound;4.99 per voucher</li>      <li>UK mainland delivery only</li>      <li>Please allow up to 14 Working Days for delivery</li>      <li>Excludes Channel Islands and Scottish Highlands</li>      <li>Voucher is valid 1 Month from purchase</li>      <li>Original value validated on 16/01/2023</li>  </ul>",
            fullDetailView = "<ul>      <li>Feel like a fashionista with these High-Waisted Straight Leg Ripped Jeans</li>      <li>These ripped jeans are perfect for a casual, street wear look</li>      <li>Their high-rise design makes them complimentary for any body type</li>      <li>Made from 86% cotton, 8% viscose, and 6% polyester</li>      <li>Comes in sizes UK 6, 8, 10, 12 &amp; 14,&nbsp;<strong>see images for size guide</strong></li>      <li>Available in blue or black</li>      <li>Stay cool and save 64% with these High-Waisted Straight Leg Ripped Jeans</li>  </ul>",
            quickView = "<ul>      <li>Feel like a fashionista with these High-Waisted Straight Leg Ripped Jeans</li>      <li>These ripped jeans are perfect for a casual, street wear look</li>      <li>Their high-rise design makes them complimentary for any body type</li>      <li>Made from 86% cotton, 8% viscose, and 6% polyester</li>      <li>Comes in sizes UK 6, 8, 10, 12 &amp; 14,&nbsp;<strong>see images for size guide</strong></li>      <li>Available in blue or black</li>      <li>Stay cool and save 64% with these High-Waisted Straight Leg Ripped Jeans</li>  </ul>",
            ordering = 2,
            expiryTime = (System.currentTimeMillis() / 1000).toInt() + 86400, // Default to 24 hours
            merchantTitle = "Samplestore",
            merchantLogo = "samplestore.png",
            place = "Location: London",
            merchantUrl = "www.samplestore.example",
            isActive = true,
            isAvailable = true,
            keywords = listOf("high", "waisted", "straight", "ripped", "leg", "jeans"),
            images = listOf(
                "1m3lbbz3w7k_1r.jpg",
                "7d3xb23w7k_o.jpg",
                "1rc26uu3w7k_x.jpg",
                "bcnp9k3w7k_14.jpg"
            ),
            prices = listOf(
                DealPrice(
                    priceId = 1,
                    title = "Blue | UK 6",
                    amount = 20.00,
                    delivery = DealDelivery(
                        price = 4.99,
                        title = "£4.99 delivery charge per voucher"
                    )
                ), DealPrice(
                    priceId = 2,
                    title = "Blue | UK 7",
                    amount = 15.00,
                    delivery = DealDelivery(
                        price = 4.99,
                        title = "£4.99 delivery charge per voucher"
                    )
                ), DealPrice(
                    priceId = 3,
                    title = "Blue | UK 8",
                    amount = 12.00,
                    delivery = DealDelivery(
                        price = 4.99,
                        title = "Mainland Delivery"
                    )
                )
            )
        )
    }
    /**
     * Returns a channel whose written bytes a background reader copies into output, flushing once
     * the copy ends. output is closed when the context's Job completes. The context must contain a
     * Job, or the !! throws NullPointerException.
     */
    fun createReaderChannel(output: ByteWriteChannel, coroutineContext: CoroutineContext): ByteWriteChannel {
        coroutineContext[Job]!!.invokeOnCompletion { output.close(null) }
        // The reader runs in GlobalScope but with the given context, so it is tied to that
        // context's Job rather than to the global scope.
        return GlobalScope.reader(
            coroutineContext,
            ByteChannel(false)
        ) { channel.copyTo(output, Long.MAX_VALUE); output.flush() }.channel
    }
    @Throws(IllegalArgumentException::class)
    fun toBackoffPolicy(int: Int): BackoffPolicy {
        return when (int) {
            0 -> BackoffPolicy.EXPONENTIAL
            1 -> BackoffPolicy.LINEAR
            else -> throw IllegalArgumentException(
                "Could not convert $int to BackoffPolicy"
            )
        }
    }
    @Throws(IllegalArgumentException::class)
    fun toNetworkType(int: Int): NetworkType {
        return when (int) {
            0 -> NetworkType.NOT_REQUIRED
            1 -> NetworkType.CONNECTED
            2 -> NetworkType.UNMETERED
            3 -> NetworkType.NOT_ROAMING
            4 -> NetworkType.METERED
            5 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) NetworkType.TEMPORARILY_UNMETERED else throw IllegalArgumentException(
                "Could not convert $int to NetworkType"
            )

            else -> throw IllegalArgumentException(
                "Could not convert $int to NetworkType"
            )
        }
    }
    @Throws(IllegalArgumentException::class)
    fun toOutOfQuotaPolicy(int: Int): OutOfQuotaPolicy {
        return when (int) {
            0 -> OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
            1 -> OutOfQuotaPolicy.DROP_WORK_REQUEST
            else -> throw IllegalArgumentException(
                "Could not convert $int to OutOfQuotaPolicy"
            )
        }
    }
    @Throws(IllegalArgumentException::class)
    fun toWorkState(int: Int): WorkInfoState {
        return when (int) {
            0 -> WorkInfoState.ENQUEUED
            1 -> WorkInfoState.RUNNING
            2 -> WorkInfoState.SUCCEEDED
            3 -> WorkInfoState.FAILED
            4 -> WorkInfoState.BLOCKED
            5 -> WorkInfoState.CANCELLED
            else -> throw IllegalArgumentException(
                "Could not convert $int to State"
            )
        }
    }

    /**
     * One scratch array per thread, so isLightColor can run on several threads without them
     * overwriting each other's values.
     */
    private val tempXyz = ThreadLocal<DoubleArray>()

    // A color is light when its relative luminance (the Y of its XYZ value) is above one half
    fun isLightColor(color: Int): Boolean {
        // Only the value 0 (fully transparent black) short-circuits to false; other transparent
        // colors are judged by their RGB alone.
        if (color != Color.TRANSPARENT) {
            val tempArray = tempXyz
            var xyz: DoubleArray? = tempArray.get()
            if (xyz == null) {
                xyz = DoubleArray(3)
                tempArray.set(xyz)
            }
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            if (xyz.size != 3) {
                throw IllegalArgumentException("outXyz must have a length of 3.")
            }
            val sr = red / 255.0
            // Undoes sRGB gamma for each channel: small values are divided by 12.92, larger ones
            // use the 2.4 power curve.
            val r = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
            val sg = green / 255.0
            val g = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
            val sb = blue / 255.0
            val b = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
            xyz[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0
            // Only this Y row decides the result. White gives Y = 100, so 1.0 > 0.5 is light; mid
            // grey 128 gives about 0.216, so it is dark.
            xyz[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0
            xyz[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0
            if (xyz[1] / 100.0 > 0.5) {
                return true
            }
        }
        return false
    }

    /**
     * Lays to over from with to's alpha scaled by ratio. Ratio 0 makes to fully transparent and
     * returns from, while ratio 1 composites to at its own alpha.
     */
    fun blendColor(from: Int, to: Int, ratio: Float): Int {
        return ColorUtils.compositeColors(
            ColorUtils.setAlphaComponent(to, Math.round(Color.alpha(to) * ratio)),
            from
        )
    }
}
