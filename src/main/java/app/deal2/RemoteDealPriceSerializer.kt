/*
 * Reads and writes RemoteDealPrice as an object with three optional string elements, p, t and dp,
 * for price, title and discountPrice. Decoding collects whatever keys are present into nullable
 * locals and builds the value at the end. Encoding omits any field equal to "" unless the format
 * asks for defaults, so an omitted field decodes back to "".
 */
package app.deal2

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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object RemoteDealPriceSerializer : GeneratedSerializer<RemoteDealPrice> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.deal_detail.model.RemoteDealPrice") {
        element<String>("p", isOptional = true)
        element<String>("t", isOptional = true)
        element<String>("dp", isOptional = true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer())

    /**
     * Locals start as null so a missing key can be told from a present one, and after the loop
     * each null becomes "". For example, input {"p":"10"} yields RemoteDealPrice("10", "", ""). A
     * repeated key keeps its last value.
     */
    override fun deserialize(decoder: Decoder): RemoteDealPrice = decoder.decodeStructure(descriptor) {
        var price: String? = null
        var title: String? = null
        var discountPrice: String? = null
        while (true) {
            when(val index = decodeElementIndex(descriptor)) {
                0 -> price = decodeStringElement(descriptor, index)
                1 -> title = decodeStringElement(descriptor, index)
                2 -> discountPrice = decodeStringElement(descriptor, index)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // Arguments are passed by position in the order price, title, discountPrice, matching
        // element indices 0, 1 and 2.
        RemoteDealPrice(price ?: "", title ?: "", discountPrice ?: "")
    }

    override fun serialize(encoder: Encoder, value: RemoteDealPrice): Unit = encoder.encodeStructure(descriptor) {
        if (shouldEncodeElementDefault(descriptor, 0) || value.price != "") {
            encodeStringElement(descriptor, 0, value.price)
        }
        if (shouldEncodeElementDefault(descriptor, 1) || value.title != "") {
            encodeStringElement(descriptor, 1, value.title)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.discountPrice != "") {
            encodeStringElement(descriptor, 2, value.discountPrice)
        }
    }
}
