package serializers

import kotlinx.datetime.LocalDate
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.format.DateTimeParseException

public object LocalDateSerializer : KSerializer<LocalDate> {

    /**
     * A descriptor for a [LocalDate].
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.datetime.LocalDate", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(value.toString())
    }

    /**
     * Only DateTimeParseException from java.time is wrapped into IllegalArgumentException; errors
     * from the other branch pass through as thrown.
     */
    override fun deserialize(decoder: Decoder): LocalDate {
        val input = decoder.decodeString()
        val format: DateTimeFormat<LocalDate> = LocalDate.Formats.ISO
        // The held format is parsed through java.time directly; any other format parses itself.
        return if (format === LocalDate.Formats.ISO) {
            try {
                // java.time reads ISO-8601 year-month-day, the same form toString() writes, and
                // the result is wrapped into a kotlinx LocalDate.
                java.time.LocalDate.parse(input).toKotlinLocalDate()
            } catch (e: DateTimeParseException) {
                throw IllegalArgumentException(e)
            }
        } else {
            format.parse(input)
        }
    }
}
