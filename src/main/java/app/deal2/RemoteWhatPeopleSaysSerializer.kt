/*
 * Converts RemoteWhatPeopleSays to and from any kotlinx.serialization format by hand. The
 * descriptor declares two optional string elements, name at index 0 and text at index 1, and
 * deserialize and serialize both address elements by those indexes, so their order must stay the
 * same in all three places. Missing elements decode as empty strings, and empty values are left
 * out on encode unless the format asks for defaults.
 */
package app.deal2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object RemoteWhatPeopleSaysSerializer : GeneratedSerializer<RemoteWhatPeopleSays> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gogroopie.m.features.deal_detail.model.RemoteWhatPeopleSays") {
            element("name", String.serializer().descriptor, isOptional = true)
            element("text", String.serializer().descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): RemoteWhatPeopleSays {
        return decoder.decodeStructure(descriptor) {
            var n: String? = null
            var t: String? = null

            // Takes elements in whatever order the decoder yields them until DECODE_DONE; a
            // repeated index keeps its last value.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break  // End of structure
                    0 -> n = decodeStringElement(descriptor, index)
                    1 -> t = decodeStringElement(descriptor, index)
                    else -> throw SerializationException("Unknown index $index")
                }
            }

            // A null here means the element never appeared, so input holding only text decodes
            // with name "".
            RemoteWhatPeopleSays(
                name = n.orEmpty(),
                text = t.orEmpty()
            )
        }
    }

    override fun serialize(encoder: Encoder, value: RemoteWhatPeopleSays) {
        encoder.encodeStructure(descriptor) {
            // An empty value is skipped unless the format encodes defaults, and decoding restores
            // it as the "" default.
            if (shouldEncodeElementDefault(descriptor, 0) || value.name != "") encodeStringElement(descriptor, 0, value.name)
            if (shouldEncodeElementDefault(descriptor, 1) || value.text != "") encodeStringElement(descriptor, 1, value.text)
        }
    }
}
