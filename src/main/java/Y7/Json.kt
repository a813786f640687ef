// Compatibility names for package kotlinx.serialization.json (R8 renamed it Y7):
// n_2 = JsonObject, p_2 = JsonObjectSerializer, JsonConfig.Default = Json.Default.
package Y7

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

typealias n_2 = JsonObject

object p_2 : KSerializer<JsonObject> by JsonObject.serializer()

/** Holder of the default Json instance, read as JsonConfig.Default. */
object JsonConfig {
    val Default: Json get() = Json.Default
}
