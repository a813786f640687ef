package app.deallist.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * All ten elements are read and written as plain strings, including numeric-looking ones such as
 * amount.
 */
@OptIn(InternalSerializationApi::class)
object RemoteDealListItemSerializer : GeneratedSerializer<RemoteDealListItem> {
    /**
     * Names map to indexes 0 to 9 in this order. The decode branches and the encode calls both
     * depend on it.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.deal_list.model.RemoteDealListItem") {
        element("a", childSerializers()[0].descriptor, isOptional = true)
        element("e", childSerializers()[1].descriptor, isOptional = true)
        element("p", childSerializers()[2].descriptor, isOptional = true)
        element("i", childSerializers()[3].descriptor, isOptional = true)
        element("s", childSerializers()[4].descriptor, isOptional = true)
        element("c", childSerializers()[5].descriptor, isOptional = true)
        element("t", childSerializers()[6].descriptor, isOptional = true)
        element("k", childSerializers()[7].descriptor, isOptional = true)
        element("y", childSerializers()[8].descriptor, isOptional = true)
        element("o", childSerializers()[9].descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): RemoteDealListItem {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        var f2 = true
        // One bit per element that was present in the input
        var i = 0
        var dealKey: String? = null
        var parentId: String? = null
        // Kept as text, and no number is parsed here, so any string is accepted. DealListItem
        // holds this value as an Int.
        var parentRealId: String? = null
        var amount: String? = null
        var actualPrice: String? = null
        var shortTitle: String? = null
        var image: String? = null
        var country: String? = null
        var city: String? = null
        var expiryTime: String? = null
        while (f2) {
            // A value of -1 ends the loop. Any index outside 0 to 9 throws.
            val decodeElementIndex: Int = dec.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                0 -> {
                    dealKey = dec.decodeStringElement(descriptor, 0)
                    i = i or 1
                }
                1 -> {
                    parentId = dec.decodeStringElement(descriptor, 1)
                    i = i or 2
                }
                2 -> {
                    parentRealId = dec.decodeStringElement(descriptor, 2)
                    i = i or 4
                }
                3 -> {
                    amount = dec.decodeStringElement(descriptor, 3)
                    i = i or 8
                }
                4 -> {
                    actualPrice = dec.decodeStringElement(descriptor, 4)
                    i = i or 16
                }
                5 -> {
                    shortTitle = dec.decodeStringElement(descriptor, 5)
                    i = i or 32
                }
                6 -> {
                    image = dec.decodeStringElement(descriptor, 6)
                    i = i or 64
                }
                7 -> {
                    country = dec.decodeStringElement(descriptor, 7)
                    i = i or 128
                }
                8 -> {
                    city = dec.decodeStringElement(descriptor, 8)
                    i = i or 256
                }
                9 -> {
                    expiryTime = dec.decodeStringElement(descriptor, 9)
                    i = i or 512
                }
                -1 -> f2 = false
                else -> throw SerializationException("An unknown field for index $decodeElementIndex")
            }
        }
        dec.endStructure(descriptor)
        // Local names follow DealListItem, and constructor letters follow the wire keys. For
        // example, amount is element 3, key "i". A missing element becomes "".
        return RemoteDealListItem(
            a = dealKey ?: "",
            e = parentId ?: "",
            p = parentRealId ?: "",
            i = amount ?: "",
            s = actualPrice ?: "",
            c = shortTitle ?: "",
            t = image ?: "",
            k = country ?: "",
            y = city ?: "",
            o = expiryTime ?: "",
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Every element shares the same string serializer.
        return Array<KSerializer<*>>(10) { String.serializer() }
    }

    override fun serialize(encoder: Encoder, value: RemoteDealListItem) {
        val output = encoder.beginStructure(descriptor)
        // An empty string is skipped unless shouldEncodeElementDefault returns true. After decoding, a skipped value comes
        // back as "".
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.a != "") {
            output.encodeStringElement(descriptor, 0, value.a)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.e != "") {
            output.encodeStringElement(descriptor, 1, value.e)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.p != "") {
            output.encodeStringElement(descriptor, 2, value.p)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.i != "") {
            output.encodeStringElement(descriptor, 3, value.i)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.s != "") {
            output.encodeStringElement(descriptor, 4, value.s)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.c != "") {
            output.encodeStringElement(descriptor, 5, value.c)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.t != "") {
            output.encodeStringElement(descriptor, 6, value.t)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.k != "") {
            output.encodeStringElement(descriptor, 7, value.k)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.y != "") {
            output.encodeStringElement(descriptor, 8, value.y)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.o != "") {
            output.encodeStringElement(descriptor, 9, value.o)
        }
        output.endStructure(descriptor)
    }
}
