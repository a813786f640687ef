/*
 * Downloads an image from any full URL as a raw response body.
 */
package messaging.net

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface ImageApi {

    @GET
    suspend fun fetchImage(@Url url: String): ResponseBody
}
