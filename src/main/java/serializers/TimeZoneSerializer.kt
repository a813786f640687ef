/*
 * Stores a kotlinx-datetime TimeZone as its id string and rebuilds it by looking that id up.
 */
package serializers

import kotlinx.datetime.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object TimeZoneSerializer : KSerializer<TimeZone> {

    /**
     * A descriptor for a [TimeZone].
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.datetime.TimeZone", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: TimeZone) {
        // The id is the only state written, so decoding must recreate the zone from the id alone.
        encoder.encodeString(value.id)
    }

    override fun deserialize(decoder: Decoder): TimeZone {
        // TimeZone.of throws IllegalTimeZoneException for an id it does not recognise.
        return TimeZone.of(decoder.decodeString())
    }
}
