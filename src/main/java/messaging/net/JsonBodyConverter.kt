/*
 * Sends any value's toString output as a UTF-8 application/json request body, so a JSONObject is
 * sent as its JSON text.
 */
package messaging.net

import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

class JsonBodyConverter : Converter<Any, RequestBody> {
    override fun convert(value: Any): RequestBody = RequestBody.create(jsonMediaType, value.toString())

    companion object {
        val jsonMediaType: MediaType? = MediaType.parse("application/json; charset=utf-8")
    }
}
