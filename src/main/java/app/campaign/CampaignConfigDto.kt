/*
 * Reads and writes the campaign config feed as one flat JSON object. On decode, the id is split
 * out and the whole object is decoded as the config. On encode, the config's keys and the id are
 * merged back into one object. Both directions work only through a Json decoder or encoder.
 */
package app.campaign

import app.remote.config.RemoteCampaignConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/**
 * The campaign config feed (conf/json/cm_android.json): its [id] and the config itself, whose keys
 * sit beside the id in the same object.
 */
@Serializable(with = CampaignConfigDtoSerializer::class)
class CampaignConfigDto(val id: String, val config: RemoteCampaignConfig)

object CampaignConfigDtoSerializer : KSerializer<CampaignConfigDto> {
    override val descriptor = RemoteCampaignConfig.serializer().descriptor

    override fun deserialize(decoder: Decoder): CampaignConfigDto {
        // Any decoder that is not a JsonDecoder fails this cast with a ClassCastException.
        val json = decoder as JsonDecoder
        val element = json.decodeJsonElement().jsonObject
        // A missing id, a non-primitive id or a JSON null gives "".
        val id = (element["id"] as? JsonPrimitive)?.contentOrNull.orEmpty()
        return CampaignConfigDto(id, json.json.decodeFromJsonElement(RemoteCampaignConfig.serializer(), element))
    }

    override fun serialize(encoder: Encoder, value: CampaignConfigDto) {
        val json = encoder as JsonEncoder
        val config = json.json.encodeToJsonElement(RemoteCampaignConfig.serializer(), value.config).jsonObject
        // The id pair is added last, so it replaces any id key the encoded config already had:
        // {"a":1} with id "x" gives {"a":1,"id":"x"}.
        json.encodeJsonElement(JsonObject(config + ("id" to JsonPrimitive(value.id))))
    }
}
