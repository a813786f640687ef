/*
 * Retrofit converter that sends a String unchanged as a UTF-8 text/plain request body.
 */
package messaging.net

import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

class TextBodyConverter : Converter<String, RequestBody> {
    override fun convert(value: String): RequestBody = RequestBody.create(textMediaType, value)

    companion object {
        val textMediaType: MediaType? = MediaType.parse("text/plain; charset=utf-8")
    }
}
