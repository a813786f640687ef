/*
 * Converts RemotePresentChallengeData to and from kotlinx.serialization structures by hand. The
 * descriptor lists five optional string elements, and their indices 0 to 4 tie serialize,
 * deserialize and the constructor order together. serialize writes an element only when the format
 * asks for defaults or the value differs from its default. deserialize starts from those same
 * defaults and overwrites whichever indices the decoder reports.
 */
package payments.model

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RemotePresentChallengeDataSerializer : GeneratedSerializer<RemotePresentChallengeData> {
    /**
     * The serial name, not the Kotlin class name, is what formats record, and it names a different
     * package from this file's. The element names must match the keys in the input.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.payments.model.RemotePresentChallengeData") {
        element<String>("threeDSServerTransID", isOptional = true)
        element<String>("acsTransID", isOptional = true)
        element<String>("acsReferenceNumber", isOptional = true)
        element<String>("acsSignedContent", isOptional = true)
        element<String>("threeDS2Token", isOptional = true)
    }

    /**
     * The order must match the descriptor's element indices; all five are plain strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer()
    )

    override fun serialize(encoder: Encoder, value: RemotePresentChallengeData) {
        val structure = encoder.beginStructure(descriptor)
            // Example: when the format does not encode defaults, acsTransID "0" is left out while
            // "7" is written, and decoding the omission gives "0" back.
            if (structure.shouldEncodeElementDefault(descriptor, 0) || value.threeDSServerTransID != "0.0") {
                structure.encodeStringElement(descriptor, 0, value.threeDSServerTransID)
            }
            if (structure.shouldEncodeElementDefault(descriptor, 1) || value.acsTransID != "0") {
                structure.encodeStringElement(descriptor, 1, value.acsTransID)
            }
            if (structure.shouldEncodeElementDefault(descriptor, 2) || value.acsReferenceNumber != "0") {
                structure.encodeStringElement(descriptor, 2, value.acsReferenceNumber)
            }
            if (structure.shouldEncodeElementDefault(descriptor, 3) || value.acsSignedContent != "0") {
                structure.encodeStringElement(descriptor, 3, value.acsSignedContent)
            }
            if (structure.shouldEncodeElementDefault(descriptor, 4) || value.threeDS2Token != "") {
                structure.encodeStringElement(descriptor, 4, value.threeDS2Token)
            }
        structure.endStructure(descriptor) }

    override fun deserialize(decoder: Decoder): RemotePresentChallengeData {
        val structure = decoder.beginStructure(descriptor)
        // These starting values must equal the constructor defaults, since any element that
        // serialize skipped is filled from them.
        var threeDSServerTransID = "0.0"
        var acsTransID = "0"
        var acsReferenceNumber = "0"
        var acsSignedContent = "0"
        var threeDS2Token = ""

        // Loops until DECODE_DONE. Elements may arrive in any order the decoder yields, and a
        // repeated index keeps its last value.
        loop@ while (true) {
            when (val i = structure.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    threeDSServerTransID = structure.decodeStringElement(descriptor, i)
                }
                1 -> {
                    acsTransID = structure.decodeStringElement(descriptor, i)
                }
                2 -> {
                    acsReferenceNumber = structure.decodeStringElement(descriptor, i)
                }
                3 -> {
                    acsSignedContent = structure.decodeStringElement(descriptor, i)
                }
                4 -> {
                    threeDS2Token = structure.decodeStringElement(descriptor, i)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure must follow the loop so the decoder can finish the object.
        structure.endStructure(descriptor)

        // The arguments are positional, so their order must follow the constructor.
        return RemotePresentChallengeData(threeDSServerTransID, acsTransID, acsReferenceNumber, acsSignedContent, threeDS2Token)
    }
}
