/*
 * Maps RemoteCreditListItem to a wire shape that uses the snake_case keys start_date and
 * expiry_date for its two Int dates, next to type, value and spent. Decoding loops over the
 * element indexes the format reports until DECODE_DONE and collects each value in a nullable
 * local. It then builds the object, using defaults for absent keys. Encoding writes only
 * non-default values unless the format asks for defaults. Index order 0..4 must agree across the
 * descriptor, childSerializers, the decode branches and the positional constructor call.
 */
package app.profile.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import X7.g0_2 as PluginGeneratedSerialDescriptor
import T7.j_2 as UnknownFieldException

@OptIn(InternalSerializationApi::class)
object RemoteCreditListItemSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<RemoteCreditListItem> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.example.m.features.profile.model.RemoteCreditListItem",
            this,
            5
        ).apply {
            addElement("type", true)
            addElement("value", true)
            addElement("spent", true)
            // These names are the keys read and written, so a key named startDate in the input is
            // not matched to index 3.
            addElement("start_date", true)
            addElement("expiry_date", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Double.serializer(),
            Double.serializer(),
            Int.serializer(),
            Int.serializer()
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): RemoteCreditListItem {
        val descriptor = descriptor
        val decoder0 = decoder.beginStructure(descriptor)

        var type: String? = null
        var value: Double? = null
        var spent: Double? = null
        var startDate: Int? = null
        var expiryDate: Int? = null
        var doDecode = true
        while (doDecode) {
            when (val index = decoder0.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    doDecode = false
                }

                0 -> {
                    type = decoder0.decodeStringElement(descriptor, 0)
                }

                1 -> {
                    value = decoder0.decodeDoubleElement(descriptor, 1)
                }

                2 -> {
                    spent = decoder0.decodeDoubleElement(descriptor, 2)
                }

                3 -> {
                    startDate = decoder0.decodeIntElement(descriptor, 3)
                }

                4 -> {
                    expiryDate = decoder0.decodeIntElement(descriptor, 4)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        decoder0.endStructure(descriptor)
        // The arguments are passed by position and must follow the constructor's order; an input
        // carrying only value 10.5 yields type "", value 10.5, spent 0.0 and both dates 0.
        return RemoteCreditListItem(
            type ?: "",
            value ?: 0.0,
            spent ?: 0.0,
            startDate ?: 0,
            expiryDate ?: 0
        )
    }

    override fun serialize(encoder: Encoder, value: RemoteCreditListItem) {
        val descriptor = descriptor
        val encoder0 = encoder.beginStructure(descriptor)

        if (encoder0.shouldEncodeElementDefault(descriptor, 0) || value.type != "")
            encoder0.encodeStringElement(descriptor, 0, value.type)
        // compareTo skips only exactly 0.0; -0.0 and NaN differ from 0.0 under that ordering, so
        // they are written.
        if (encoder0.shouldEncodeElementDefault(descriptor, 1) ||
            !(value.value.compareTo(0.0) == 0)
        ) {
            encoder0.encodeDoubleElement(descriptor, 1, value.value)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 2) ||
            !(value.spent.compareTo(0.0) == 0)
        ) {
            encoder0.encodeDoubleElement(descriptor, 2, value.spent)
        }
        // Dates of 0 are dropped like the other defaults, so a reader cannot tell a missing
        // start_date from an explicit 0.
        if (encoder0.shouldEncodeElementDefault(descriptor, 3) || value.startDate != 0)
            encoder0.encodeIntElement(descriptor, 3, value.startDate)
        if (encoder0.shouldEncodeElementDefault(descriptor, 4) || value.expiryDate != 0)
            encoder0.encodeIntElement(descriptor, 4, value.expiryDate)
        encoder0.endStructure(descriptor)
    }
}
