/*
 * Logs a parameter map, adds SHA-256 hashes of the stored member email and member id, encodes
 * every entry as a URL query string and hands it to RoomBuilderFactory.sendRequest. Any Exception
 * raised along the way is caught and printed rather than passed to the caller.
 */
package app.tracking

import android.content.Context
import android.net.Uri
import android.util.Log
import app.config.AppConfig
import app.room.RoomBuilderFactory
import com.gogroopie.m.android.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PixelSender(private val params: Map<String, Any>) {

    suspend fun send() {
        val message = params.toString()
        if (AppConfig.logEnabled) {
            Log.d("AppLog_PIXEL", message)
        }
        try {
            // Copies params so that the hashed fields are added without changing the caller's map.
            val payload = params.toMutableMap()
            val email = MyApp.instance?.applicationContext?.getSharedPreferences(
                "gogroopiePrefs",
                Context.MODE_PRIVATE
            )?.getString("memberEmail", "")
                ?: ""
            // Hashing runs on the IO dispatcher; a missing context or preference yields an empty
            // email, which hashes to an empty string.
            payload["hashed_email"] = withContext(Dispatchers.IO) {
                IdentifierHasher(email).compute()
            }
            val memberId = MyApp.instance?.applicationContext?.getSharedPreferences(
                "gogroopiePrefs",
                Context.MODE_PRIVATE
            )?.getString("memberId", "")
                ?: ""
            payload["hashed_member"] = withContext(Dispatchers.IO) {
                IdentifierHasher(memberId).compute()
            }
            val query = payload
                .entries
                .fold(Uri.Builder()) { builder, entry ->
                    builder.appendQueryParameter(entry.key, entry.value.toString())
                }.build()
                .encodedQuery
                ?.replace("+", "%20")

            if (!query.isNullOrEmpty()) {
                RoomBuilderFactory.sendRequest(query, 3000L)
            }
        } catch (e: Exception) {
            println("pushPixel($params).error: $e")
        }
    }
}
