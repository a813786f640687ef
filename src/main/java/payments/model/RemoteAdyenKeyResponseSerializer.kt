/*
 * Converts RemoteAdyenKeyResponse to and from a structure with one optional string element named
 * code. The descriptor puts that element at index 0, and serialize and deserialize both refer to
 * it by that index, so the descriptor, childSerializers and the when branches must stay in step.
 * An empty code is left out on write unless the format asks for defaults. A missing code reads
 * back as empty, so a value survives a write and read unchanged.
 */
package payments.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import T7.j_2 as UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object RemoteAdyenKeyResponseSerializer : GeneratedSerializer<RemoteAdyenKeyResponse> {
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.payments.model.RemoteAdyenKeyResponse") {
        element("code", String.serializer().descriptor, isOptional = true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: RemoteAdyenKeyResponse) {
        encoder.encodeStructure(descriptor) {
            // Example: with default encoding off, code "" writes an empty object, while code "abc"
            // writes the element.
            if (shouldEncodeElementDefault(descriptor, 0)
                || value.code != "") {
                encodeStringElement(descriptor, 0, value.code)
            }
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): RemoteAdyenKeyResponse {
        val decoderDelegation: CompositeDecoder = decoder.beginStructure(descriptor)
        // Null means the element has not been seen yet, so the empty default can be applied after
        // the loop.
        var code: String? = null
        loop@ while (true) {
            when (val i = decoderDelegation.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> { break@loop }
                0 -> { code = decoderDelegation.decodeStringElement(descriptor, 0) }
                else -> throw UnknownFieldException(i)
            }
        }
        // Runs only after DECODE_DONE, which lets the decoder finish the object.
        decoderDelegation.endStructure(descriptor)
        return RemoteAdyenKeyResponse(
            code = code ?: ""
        )
    }
}
