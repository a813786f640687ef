package app.deallist.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Reads and writes RemoteDealList as two elements, "kw" at index 0 and "dl" at index 1.
 */
@OptIn(InternalSerializationApi::class)
object RemoteDealListSerializer : GeneratedSerializer<RemoteDealList> {

    /**
     * Element names and indexes here must match the order of RemoteDealList.childSerializers and
     * the when branches below.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gogroopie.m.features.deal_list.model.RemoteDealList") {
            element("kw", childSerializers()[0].descriptor, isOptional = true)
            element("dl", childSerializers()[1].descriptor, isOptional = true)
        }

    override fun deserialize(decoder: Decoder): RemoteDealList {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        val c1 = RemoteDealList.childSerializers
        var f2 = true
        // One bit per element that was present in the input
        var mask: Int = 0
        var l: List<String>? = null
        var l2: List<RemoteDealListItem>? = null
        while (f2) {
            val i: Int = dec.decodeElementIndex(descriptor)
            when (i) {
                0 -> {
                    // The serializer is taken by position from childSerializers, so reordering
                    // that array breaks decoding.
                    l = (dec.decodeSerializableElement(descriptor, 0, c1[0] as KSerializer<Any?>, l) as List<String>)
                    mask = mask or 1
                }
                1 -> {
                    l2 = (dec.decodeSerializableElement(descriptor, 1, c1[1] as KSerializer<Any?>, l2) as List<RemoteDealListItem>)
                    mask = mask or 2
                }
                -1 -> f2 = false
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        dec.endStructure(descriptor)
        // A missing element becomes an empty list, matching the constructor defaults.
        return RemoteDealList(
            kw = l ?: emptyList(),
            dl = l2 ?: emptyList()
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val c1 = RemoteDealList.childSerializers
        return arrayOf(
            c1[0],
            c1[1]
        )
    }

    override fun serialize(encoder: Encoder, value: RemoteDealList) {
        val output = encoder.beginStructure(descriptor)
        // An empty list is skipped unless shouldEncodeElementDefault returns true, and decoding turns the missing element
        // back into an empty list.
        if (output.shouldEncodeElementDefault(descriptor, 0)
            || value.kw != emptyList<String>()
        ) {
            // Unchecked cast; childSerializers[0] must stay the list-of-strings serializer.
            output.encodeSerializableElement(descriptor, 0, RemoteDealList.childSerializers[0] as KSerializer<Any?> as KSerializer<List<String>>, value.kw)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1)
            || value.dl != emptyList<RemoteDealListItem>()
        ) {
            output.encodeSerializableElement(descriptor, 1, RemoteDealList.childSerializers[1] as KSerializer<Any?> as KSerializer<List<RemoteDealListItem>>, value.dl)
        }
        output.endStructure(descriptor)
    }
}
