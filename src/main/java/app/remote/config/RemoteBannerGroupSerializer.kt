package app.remote.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Both fields are optional, so empty input yields an empty banner list and zero items per row.
 */
@OptIn(InternalSerializationApi::class)
object RemoteBannerGroupSerializer : GeneratedSerializer<RemoteBannerGroup> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gogroopie.m.features.configs.model.RemoteBannerGroup") {
                // These names, in this order, fix indices 0 and 1 used by decoding and encoding
                // below.
                element("banners", childSerializers()[0].descriptor, isOptional = true)
                element("max_items_per_row", childSerializers()[1].descriptor, isOptional = true)
            }

    override fun deserialize(decoder: Decoder): RemoteBannerGroup {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers: Array<KSerializer<*>?> =
            RemoteBannerGroup.bannerSerializers
        var bannerList: List<String>? = null
        var bitMap: Int = 0
        var maxItemsPerRow: Int = 0
        var continueLoop: Boolean = true
        while (continueLoop) {
            // -1 ends the loop; any index other than 0 or 1 throws.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw SerializationException("An unknown field for index $index")
                    }
                    maxItemsPerRow = compositeDecoder.decodeIntElement(descriptor, 1)
                    bitMap = bitMap or 2
                } else {
                    bannerList = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0] as KSerializer<Any?>,
                        bannerList
                    ) as List<String>?
                    bitMap = bitMap or 1
                }
            } else {
                continueLoop = false
            }
        }
        compositeDecoder.endStructure(descriptor)
        // bitMap records which fields arrived, so the constructor keeps defaults for the unset
        // bits.
        return RemoteBannerGroup(bitMap, maxItemsPerRow, bannerList)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        RemoteBannerGroup.bannerSerializers[0]!!,
        Int.serializer()
    )

    override fun serialize(encoder: Encoder, value: RemoteBannerGroup) {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        val companion: RemoteBannerGroup.Companion =
            RemoteBannerGroup.Companion
        // A default value is written only when shouldEncodeElementDefault returns true; otherwise the field is left out.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.banners != emptyList<String>()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                0,
                RemoteBannerGroup.bannerSerializers[0] as KSerializer<Any?>,
                value.banners
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.maxItemsPerRow != 0) {
            compositeEncoder.encodeIntElement(descriptor, 1, value.maxItemsPerRow)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
