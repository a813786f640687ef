/*
 * Serializes RemoteTransactionID by hand, through the private alias RemoteTransactionId. It uses
 * one optional string element, transactionId, at index 0. On encode the element is skipped when it
 * equals "0" unless the format asks for defaults, and on decode it falls back to "0" when absent.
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

/** The class is spelled RemoteTransactionID; this serializer names it RemoteTransactionId. */
private typealias RemoteTransactionId = RemoteTransactionID

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RemoteTransactionIdSerializer : GeneratedSerializer<RemoteTransactionId> {
    /**
     * Formats record this serial name, which keeps the ID spelling and a package other than this
     * file's.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.payments.model.RemoteTransactionID") {
        element<String>("transactionId", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: RemoteTransactionId) {
        val structure = encoder.beginStructure(descriptor)
        // Example: transactionId "0" is omitted when defaults are not encoded, and "123" is always
        // written.
        if (structure.shouldEncodeElementDefault(descriptor, 0) || value.transactionId != "0") {
            structure.encodeStringElement(descriptor, 0, value.transactionId)
        }
        structure.endStructure(descriptor) }

    override fun deserialize(decoder: Decoder): RemoteTransactionId {
        val structure = decoder.beginStructure(descriptor)
        // This must match the value serialize skips, or an omitted id would not come back as "0".
        var transactionId = "0"

        // Any index other than 0 throws.
        loop@ while (true) {
            when (val i = structure.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    transactionId = structure.decodeStringElement(descriptor, i)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        structure.endStructure(descriptor)

        return RemoteTransactionId(transactionId)
    }
}
