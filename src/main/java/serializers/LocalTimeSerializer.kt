/*
 * Converts kotlinx-datetime LocalTime to and from ISO-8601 time strings such as 14:30 or
 * 14:30:15.5. It parses through java.time and reports bad input as IllegalArgumentException.
 */
package serializers

import kotlinx.datetime.LocalTime
import kotlinx.datetime.toKotlinLocalTime
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.format.DateTimeParseException

public object LocalTimeSerializer : KSerializer<LocalTime> {

    /**
     * A descriptor for a [LocalTime].
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.datetime.LocalTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalTime) {
        // toString omits zero seconds, so 09:05:00 is written as 09:05, a form the parse below
        // accepts.
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): LocalTime {
        val input = decoder.decodeString()
        val format: DateTimeFormat<LocalTime> = LocalTime.Formats.ISO
        // The held format is parsed through java.time directly; any other format parses itself.
        return if (format === LocalTime.Formats.ISO) {
            try {
                // java.time requires hour and minute as two digits each, with seconds and fraction
                // optional. So 9:05 fails while 09:05 parses.
                java.time.LocalTime.parse(input).toKotlinLocalTime()
            } catch (e: DateTimeParseException) {
                throw IllegalArgumentException(e)
            }
        } else {
            format.parse(input)
        }
    }
}
