/*
 * Converts CreditListItem to and from any kotlinx.serialization format, using a five-element
 * descriptor whose keys match the property names. The descriptor, childSerializers and the decode
 * and encode paths share one index order: type, value, spent, startDate, expiryDate. Decoding
 * reads elements in whatever order the format reports them and uses each property's default for
 * any key that is absent. Encoding leaves out values equal to those defaults unless the format
 * asks for defaults.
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
object CreditListItemSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<CreditListItem> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.example.m.features.profile.model.CreditListItem",
            this,
            5
        ).apply {
            // The true flag marks each element optional, so input may leave out any key without
            // the format raising a missing-field error.
            addElement("type", true)
            addElement("value", true)
            addElement("spent", true)
            addElement("startDate", true)
            addElement("expiryDate", true)
        }

    /**
     * Element serializers must appear in the same index order as the addElement calls above, or
     * index and type no longer line up.
     */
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

    override fun deserialize(decoder: Decoder): CreditListItem {
        val descriptor = descriptor
        val decoder0 = decoder.beginStructure(descriptor)

        var type: String? = null
        var value: Double? = null
        var spent: Double? = null
        var startDate: Int? = null
        var expiryDate: Int? = null
        var doDecode = true
        while (doDecode) {
            // A key repeated in the input is decoded again and the last value wins, because each
            // branch just overwrites its variable.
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
        // A null marks a key that was never seen, and it becomes the same default the data class
        // declares, so an empty object decodes to CreditListItem().
        return CreditListItem(
            type ?: "",
            value ?: 0.0,
            spent ?: 0.0,
            startDate ?: 0,
            expiryDate ?: 0
        )
    }

    override fun serialize(encoder: Encoder, value: CreditListItem) {
        val descriptor = descriptor
        val encoder0 = encoder.beginStructure(descriptor)

        if (encoder0.shouldEncodeElementDefault(descriptor, 0) || value.type != "")
            encoder0.encodeStringElement(descriptor, 0, value.type)
        // compareTo follows Double's total order rather than ==, so only exactly 0.0 is skipped;
        // -0.0 compares below 0.0 and is written, and NaN compares above it and is written too.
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
        if (encoder0.shouldEncodeElementDefault(descriptor, 3) || value.startDate != 0)
            encoder0.encodeIntElement(descriptor, 3, value.startDate)
        if (encoder0.shouldEncodeElementDefault(descriptor, 4) || value.expiryDate != 0)
            encoder0.encodeIntElement(descriptor, 4, value.expiryDate)
        // endStructure closes the object that beginStructure opened; without it, formats such as
        // JSON never write the closing brace.
        encoder0.endStructure(descriptor)
    }
}
