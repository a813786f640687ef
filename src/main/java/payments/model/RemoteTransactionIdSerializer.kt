package payments.model

import kotlinx.serialization.SerializationException
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RemoteTransactionIdSerializer : GeneratedSerializer<RemoteTransactionID> {
    /**
     * The serial name spells "ID" in capitals, while the property and class use "Id".
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.payments.model.RemoteTransactionID") {
        element<String>("transactionId", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: RemoteTransactionID) {
        val structure = encoder.beginStructure(descriptor)
        // A transactionId of "0" equals the default and is omitted unless the format asks for
        // defaults.
        if (structure.shouldEncodeElementDefault(descriptor, 0) || value.transactionId != "0") {
            structure.encodeStringElement(descriptor, 0, value.transactionId)
        }
        structure.endStructure(descriptor) }

    override fun deserialize(decoder: Decoder): RemoteTransactionID {
        val structure = decoder.beginStructure(descriptor)
        // A payload without transactionId yields "0", the same value that serialize leaves out.
        var transactionId = "0"

        // A repeated transactionId key keeps its last value. Any other index throws.
        loop@ while (true) {
            when (val i = structure.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    transactionId = structure.decodeStringElement(descriptor, i)
                }
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        structure.endStructure(descriptor)

        return RemoteTransactionID(transactionId)
    }
}
