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
object RemoteDiscountResponseSerializer : GeneratedSerializer<RemoteDiscountResponse> {
    /**
     * Five elements in index order. The count must stay 5 to match the element calls and the branches 0
     * to 4 in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.payments.model.RemoteDiscountResponse") {
        element("amount", childSerializers()[0].descriptor, isOptional = true)
        element("expiry_date", childSerializers()[1].descriptor, isOptional = true)
        element("minimum_quantity", childSerializers()[2].descriptor, isOptional = true)
        element("maximum_quantity", childSerializers()[3].descriptor, isOptional = true)
        element("discount_type", childSerializers()[4].descriptor, isOptional = true)
    }

    /**
     * Order must match indexes: the Double amount, three Int.serializer() entries for the Int fields, then the
     * string discount_type.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): RemoteDiscountResponse {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        // Numeric fields start at 0, so an absent one stays 0 here. For example, reading only
        // amount and discount_type gives seen1 = 0x01 or 0x10 = 17.
        var amount = 0.0
        var expiryDate = 0
        var minimumQuantity = 0
        var maximumQuantity = 0
        var discountType: String? = null
        var seen1 = 0
        var shouldContinue = true
        while (shouldContinue) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> shouldContinue = false
                0 -> {
                    amount = composite.decodeDoubleElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    expiryDate = composite.decodeIntElement(descriptor, 1)
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    minimumQuantity = composite.decodeIntElement(descriptor, 2)
                    seen1 = seen1 or 0x00000004
                }
                3 -> {
                    maximumQuantity = composite.decodeIntElement(descriptor, 3)
                    seen1 = seen1 or 0x00000008
                }
                4 -> {
                    discountType = composite.decodeStringElement(descriptor, 4)
                    seen1 = seen1 or 0x00000010
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        return RemoteDiscountResponse(seen1, amount, expiryDate, minimumQuantity, maximumQuantity, discountType)
    }

    override fun serialize(encoder: Encoder, value: RemoteDiscountResponse) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        // Each field equal to its starting value (0.0, 0 or "") is written only when shouldEncodeElementDefault returns
        // true.
        if (output.shouldEncodeElementDefault(localDesc, 0) || value.amount.compareTo(0.0) != 0) {
            output.encodeDoubleElement(localDesc, 0, value.amount)
        }
        if (output.shouldEncodeElementDefault(localDesc, 1) || value.expiryDate != 0) {
            // C takes the index first and the descriptor last, unlike v and K.
            output.encodeIntElement(localDesc, 1, value.expiryDate)
        }
        if (output.shouldEncodeElementDefault(localDesc, 2) || value.minimumQuantity != 0) {
            output.encodeIntElement(localDesc, 2, value.minimumQuantity)
        }
        if (output.shouldEncodeElementDefault(localDesc, 3) || value.maximumQuantity != 0) {
            output.encodeIntElement(localDesc, 3, value.maximumQuantity)
        }
        if (output.shouldEncodeElementDefault(localDesc, 4) || value.discountType != "") {
            output.encodeStringElement(localDesc, 4, value.discountType)
        }
        output.endStructure(localDesc)
    }

}
