/*
 * Declares the suspend Retrofit calls for registering, updating and fetching a device, and for
 * reading, rendering and marking its messages and opening sessions. Most calls target one device
 * by filling the {id} path segment from deviceId. Request bodies are JSONObject, and most replies
 * come back as JSONObject.
 */
package messaging.net

import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface DeviceMessagingApi {

    @POST("/v7/devices.json")
    suspend fun registerDevice(@Body json: JSONObject): JSONObject

    @PUT("/v7/devices/{id}.json")
    suspend fun updateDevice(@Path("id") deviceId: String, @Body json: JSONObject): JSONObject

    @GET("/v7/devices/{id}.json")
    suspend fun fetchDevice(@Path("id") deviceId: String): JSONObject

    /**
     * Returns Response<Unit>, so the caller sees the HTTP status and headers with no body to
     * parse.
     */
    @POST("/v7/devices/{id}/registration")
    suspend fun updateRegistration(@Path("id") deviceId: String, @Body json: JSONObject): Response<Unit>

    @GET("/v7/devices/{id}/messages/{messageId}.json")
    suspend fun fetchMessage(@Path("id") deviceId: String, @Path("messageId") messageId: String): JSONObject

    @Headers("Accept: text/html")
    @GET("/v7/devices/{id}/messages/{messageId}.html")
    suspend fun fetchMessageHtml(@Path("id") deviceId: String, @Path("messageId") messageId: String): String

    @GET("/v7/devices/{id}/messages/in_app_message.json")
    suspend fun fetchInAppMessage(@Path("id") deviceId: String): JSONObject

    @POST("/v7/devices/{id}/messages/mark_as_read.json")
    suspend fun markMessagesAsRead(@Path("id") deviceId: String, @Body messagesJson: JSONObject): JSONObject

    @POST("/v7/devices/{id}/sessions.json")
    suspend fun createSession(@Path("id") deviceId: String, @Body json: JSONObject): JSONObject

    @Headers("Accept: text/html")
    @GET
    suspend fun fetchUrlHtml(@Url url: String): String
}
