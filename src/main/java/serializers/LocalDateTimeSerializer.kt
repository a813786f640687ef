package serializers

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.format.DateTimeParseException

public object LocalDateTimeSerializer : KSerializer<LocalDateTime> {

    /**
     * A descriptor for a [LocalDateTime].
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.datetime.LocalDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): LocalDateTime {
        val input = decoder.decodeString()
        return try {
            // java.time accepts an ISO-8601 date and time joined by 'T', with no offset or zone;
            // seconds and fraction may be absent. Any failure becomes IllegalArgumentException with
            // the parse error as cause.
            java.time.LocalDateTime.parse(input).toKotlinLocalDateTime()
        } catch (e: DateTimeParseException) {
            throw IllegalArgumentException(e)
        }
    }
}
