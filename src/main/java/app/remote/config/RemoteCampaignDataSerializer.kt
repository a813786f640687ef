package app.remote.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
@Suppress("unused")
object RemoteCampaignDataSerializer : GeneratedSerializer<RemoteCampaignData> {
    /**
     * The slot index 0 used by the decode and encode code below must match the position of
     * "segments" in this descriptor.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gogroopie.m.features.configs.model.RemoteCampaignData") {
            element("segments", childSerializers()[0].descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(RemoteCampaignData.childSerializers[0])

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): RemoteCampaignData {
        val dec = decoder.beginStructure(descriptor)
        var field0: Map<String, RemoteCampaignSegment>? = null
        // Reads indices until -1. Any index other than 0 throws SerializationException, so this when and the
        // descriptor must list the same slots.
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> field0 = dec.decodeSerializableElement(
                    descriptor,
                    0,
                    RemoteCampaignData.childSerializers[0] as KSerializer<Any?> as KSerializer<Map<String, RemoteCampaignSegment>>,
                    field0,
                )
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        dec.endStructure(descriptor)
        // A payload without "segments" yields an empty map, the same as the constructor default.
        return RemoteCampaignData(field0 ?: emptyMap())
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: RemoteCampaignData) {
        val enc = encoder.beginStructure(descriptor)
        // The map is skipped when empty unless shouldEncodeElementDefault returns true, and an absent map decodes back to
        // empty.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.segments != emptyMap<String, RemoteCampaignSegment>()) {
            enc.encodeSerializableElement(
                descriptor,
                0,
                RemoteCampaignData.childSerializers[0] as KSerializer<Any?> as KSerializer<Map<String, RemoteCampaignSegment>>,
                value.segments,
            )
        }
        enc.endStructure(descriptor)
    }
}
