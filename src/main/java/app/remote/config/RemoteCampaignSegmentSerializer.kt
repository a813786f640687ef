package app.remote.config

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
@Suppress("unused")
object RemoteCampaignSegmentSerializer : GeneratedSerializer<RemoteCampaignSegment> {
    /**
     * Five slots, indices 0..4, in constructor order: name, keywords, match, id, listMenuSort.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gogroopie.m.features.configs.model.RemoteCampaignSegment") {
            element("name", childSerializers()[0].descriptor, isOptional = true)
            element("keywords", childSerializers()[1].descriptor, isOptional = true)
            element("match", childSerializers()[2].descriptor, isOptional = true)
            element("id", childSerializers()[3].descriptor, isOptional = true)
            element("listMenuSort", childSerializers()[4].descriptor, isOptional = true)
        }

    /**
     * Only keywords takes its serializer from childSerializers. The !! relies on slot 1 being that
     * array's only non-null entry.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        RemoteCampaignSegment.childSerializers[1]!!,
        String.serializer(),
        Int.serializer(),
        Int.serializer(),
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): RemoteCampaignSegment {
        val dec = decoder.beginStructure(descriptor)
        var field0: String? = null
        var field1: List<String>? = null
        var field2: String? = null
        var field3: Int? = null
        var field4: Int? = null
        // An index outside 0..4 throws SerializationException. On a repeated key, scalars are overwritten, while
        // keywords hands the earlier list back to decodeSerializableElement.
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> field0 = dec.decodeStringElement(descriptor, 0)
                1 -> field1 = dec.decodeSerializableElement(
                    descriptor,
                    1,
                    RemoteCampaignSegment.childSerializers[1] as KSerializer<Any?> as KSerializer<List<String>>,
                    field1,
                )
                2 -> field2 = dec.decodeStringElement(descriptor, 2)
                3 -> field3 = dec.decodeIntElement(descriptor, 3)
                4 -> field4 = dec.decodeIntElement(descriptor, 4)
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        dec.endStructure(descriptor)
        // Absent keys fall back to the data class defaults: "" for strings, an empty list, and 0
        // for ints.
        return RemoteCampaignSegment(
            name = field0 ?: "",
            keywords = field1 ?: emptyList(),
            match = field2 ?: "",
            id = field3 ?: 0,
            listMenuSort = field4 ?: 0,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: RemoteCampaignSegment) {
        val enc = encoder.beginStructure(descriptor)
        // Each field equal to its default is skipped unless shouldEncodeElementDefault returns true. For example, id 0
        // writes no "id" and reads back as 0.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.name != "") {
            enc.encodeStringElement(descriptor, 0, value.name)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.keywords != emptyList<String>()) {
            enc.encodeSerializableElement(
                descriptor,
                1,
                RemoteCampaignSegment.childSerializers[1] as KSerializer<Any?> as KSerializer<List<String>>,
                value.keywords,
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.match != "") {
            enc.encodeStringElement(descriptor, 2, value.match)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.id != 0) {
            enc.encodeIntElement(descriptor, 3, value.id)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 4) || value.listMenuSort != 0) {
            enc.encodeIntElement(descriptor, 4, value.listMenuSort)
        }
        enc.endStructure(descriptor)
    }
}
