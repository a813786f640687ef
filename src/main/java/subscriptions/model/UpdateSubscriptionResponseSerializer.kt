/*
 * Serializes UpdateSubscriptionResponse as a structure with one optional string element, token.
 * serialize leaves out a token equal to the empty default unless the format asks for defaults.
 * deserialize reads element indexes until DECODE_DONE, records in a bitmask whether token arrived,
 * and falls back to the class default when it did not.
 */
package subscriptions.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import T7.j_2 as UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object UpdateSubscriptionResponseSerializer : GeneratedSerializer<UpdateSubscriptionResponse> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gogroopie.m.features.subscriptions.model.UpdateSubscriptionResponse") {
            element<String>("token", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: UpdateSubscriptionResponse) {
        val output = encoder.beginStructure(descriptor)
        // For example, with token "" and a format that skips defaults, no element is written, and
        // JSON output would be {}.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.token != "") {
            output.encodeStringElement(descriptor, 0, value.token)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UpdateSubscriptionResponse {
        // Bit 0 of seen1 is set once token has been decoded.
        var seen1 = 0
        var token: String
        val input = decoder.beginStructure(descriptor)
        var done = false
        token = ""
        while (!done) {
            when (val _decodedIndex = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    done = true
                }

                0 -> {
                    token = input.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0b1
                }

                else -> throw UnknownFieldException(_decodedIndex)
            }
        }
        input.endStructure(descriptor)
        // When bit 0 is clear, the no-argument constructor supplies the default, so an absent
        // token and an explicit "" both give an empty token.
        return if ((seen1 and 0b1) == 0) UpdateSubscriptionResponse() else UpdateSubscriptionResponse(
            token
        )
    }

    /**
     * Lists one serializer per descriptor element, in element order, so index 0 maps to String.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer())
}
