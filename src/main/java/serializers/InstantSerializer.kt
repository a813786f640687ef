/*
 * Converts kotlinx-datetime Instant values to and from ISO-8601 strings that carry a UTC offset.
 */
package serializers

import kotlinx.datetime.Instant
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InstantSerializer : KSerializer<Instant> {

    /**
     * A descriptor for an [Instant].
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.datetime.Instant", PrimitiveKind.STRING)

    /**
     * Instant.toString yields ISO-8601 in UTC ending in Z, which deserialize accepts back.
     */
    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }

    /**
     * Offsets are applied, not dropped. An input ending in +02:00 gives an instant two hours
     * earlier than the same digits ending in Z. Input without any offset fails to parse.
     */
    override fun deserialize(decoder: Decoder): Instant {
        val input = decoder.decodeString()
        return try {
            // Parse errors surface as IllegalArgumentException carrying the input and the original
            // cause, so callers catch one type.
            DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET.parse(input).toInstantUsingOffset()
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("Failed to parse an instant from '$input'", e)
        }
    }
}
