package api

import app.network.client.HttpClientFactory
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import kotlinx.serialization.json.Json

/**
 * The client of the app's backend: JSON feeds (GET of a path relative to [baseUrl]) and JSON-RPC
 * calls (POST of the envelope to [baseUrl]); every call answers the response body as text, which
 * the callers clean up and decode with [json].
 *
 * The system property `app.baseUrl` is the one setting of the server, read once: unset, the app
 * talks to its own hosts; set (the start points it at the stand-in, stubs/api), the feeds, the
 * RPC calls and the update notice all go to that server. The tests set [baseUrl] directly.
 */
object ApiClient {
    private const val APP_BACKEND = "https://www.app-backend.example/request/"

    /** Read by every request (Ktor's defaultRequest block runs per request). */
    @JvmField
    var baseUrl: String = System.getProperty("app.baseUrl") ?: APP_BACKEND

    /** The update notice, outside the base URL unless the setting moves both. */
    val updateUrl: String
        get() = if (baseUrl == APP_BACKEND) "https://www.app.example/mobile/android/6.0.1.json"
        else baseUrl + "mobile/android/6.0.1.json"

    /** The configuration of app/navigation/NavigationConfigLambda.kt kinds 13, 15 and 19. */
    @JvmField
    val json: Json = Json {
        prettyPrint = true
        isLenient = true
        ignoreUnknownKeys = true
    }

    private val client by lazy {
        HttpClientFactory.create {
            defaultRequest { url(baseUrl) }
        }
    }

    /** GET of a feed path (or an absolute URL); the body as text. */
    suspend fun fetch(path: String): String = client.get(path).bodyAsText()

    suspend fun getFile(path: String): String = fetch(path)

    suspend fun fetchRemote(path: String): String = fetch(path)

    suspend fun getFeed(path: String): String = fetch(path)

    /** GET of [url] with the given extra headers, if any. */
    suspend fun get(url: String, headers: Map<String, String>?): String =
        client.get(url) { headers?.forEach { (name, value) -> this.headers.append(name, value) } }.bodyAsText()

    /** POST of a JSON-RPC envelope to the base URL; the body as text. */
    suspend fun post(jsonObject: String): String =
        client.post("") { setBody(TextContent(jsonObject, ContentType.Application.Json)) }.bodyAsText()

    suspend fun postRpc(jsonObject: String): String = post(jsonObject)

    suspend fun sendRpc(jsonObject: String): String = post(jsonObject)

    suspend fun send(jsonObject: String): String = post(jsonObject)
}
