package app.room

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends the analytics pixel: a GET of the pixel address with the event as its query. */
object RoomBuilderFactory {
    /** The pixel's address, under the backend's base URL; the system property "app.pixelUrl" points it elsewhere. */
    @JvmField
    var pixelUrl: String = System.getProperty("app.pixelUrl") ?: api.ApiClient.baseUrl + "pixel"

    /** Returns the HTTP status, waiting at most [timeoutMillis] to connect and to read. */
    suspend fun sendRequest(query: String, timeoutMillis: Long): Int = withContext(Dispatchers.IO) {
        val connection = URL("$pixelUrl?$query").openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = timeoutMillis.toInt()
            connection.readTimeout = timeoutMillis.toInt()
            connection.responseCode
        } finally {
            connection.disconnect()
        }
    }
}
