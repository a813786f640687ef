package payments.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object RemoteDeletePaymentCardRequestSerializer : GeneratedSerializer<RemoteDeletePaymentCardRequest> {
    /**
     * reference is the only element and is marked false. The matching constructor rejects input
     * where it never appeared, so seen1 must end with bit 1 set.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.payments.model.RemoteDeletePaymentCardRequest") {
        element("reference", childSerializers()[0].descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): RemoteDeletePaymentCardRequest {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var reference: String? = null
        var seen1 = 0
        var shouldContinue = true
        while (shouldContinue) {
            val index = composite.decodeElementIndex(descriptor)
            // Index -1 ends the loop; any other index except 0 throws SerializationException.
            when (index) {
                -1 -> shouldContinue = false
                0 -> {
                    reference = composite.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        return RemoteDeletePaymentCardRequest(seen1, reference)
    }

    override fun serialize(encoder: Encoder, value: RemoteDeletePaymentCardRequest) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        // Always written, with no default check, since reference has no default value.
        output.encodeStringElement(localDesc, 0, value.reference)
        output.endStructure(localDesc)
    }

}
