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
 * All six fields are optional strings; bit n of the mask marks field index n.
 */
@OptIn(InternalSerializationApi::class)
object RemoteCampaignBannerSerializer : GeneratedSerializer<RemoteCampaignBanner> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gogroopie.m.features.configs.model.RemoteCampaignBanner") {
                // These six names, in this order, define indices 0 to 5 used in decoding and
                // encoding.
                element("place", childSerializers()[0].descriptor, isOptional = true)
                element("url", childSerializers()[1].descriptor, isOptional = true)
                element("code", childSerializers()[2].descriptor, isOptional = true)
                element("imageUrl", childSerializers()[3].descriptor, isOptional = true)
                element("imageHoverUrl", childSerializers()[4].descriptor, isOptional = true)
                element("alt", childSerializers()[5].descriptor, isOptional = true)
            }

    /**
     * One entry per field in descriptor order; all six are strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): RemoteCampaignBanner {
        val descriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var place: String? = null
        var url: String? = null
        var code: String? = null
        var imageUrl: String? = null
        var imageHoverUrl: String? = null
        var alt: String? = null
        var bitField = 0
        var continueLoop = true

        while (continueLoop) {
            // -1 stops the loop; an index above 5 throws and no banner is returned.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> continueLoop = false
                0 -> {
                    place = composite.decodeStringElement(descriptor, 0)
                    // Example: input holding only place and alt gives bitField 0x1 or 0x20 = 0x21.
                    bitField = bitField or 0x1
                }
                1 -> {
                    url = composite.decodeStringElement(descriptor, 1)
                    bitField = bitField or 0x2
                }
                2 -> {
                    code = composite.decodeStringElement(descriptor, 2)
                    bitField = bitField or 0x4
                }
                3 -> {
                    imageUrl = composite.decodeStringElement(descriptor, 3)
                    bitField = bitField or 0x8
                }
                4 -> {
                    imageHoverUrl = composite.decodeStringElement(descriptor, 4)
                    bitField = bitField or 0x10
                }
                5 -> {
                    alt = composite.decodeStringElement(descriptor, 5)
                    bitField = bitField or 0x20
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // Unset bits make the constructor ignore locals that are still null.
        return RemoteCampaignBanner(
            bitField,
            place,
            url,
            code,
            imageUrl,
            imageHoverUrl,
            alt
        )
    }

    override fun serialize(encoder: Encoder, value: RemoteCampaignBanner) {
        val descriptor = this.descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)

        // An empty string is omitted unless shouldEncodeElementDefault returns true, so blank fields never appear in the
        // output.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.place != "") {
            composite.encodeStringElement(descriptor, 0, value.place)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.url != "") {
            composite.encodeStringElement(descriptor, 1, value.url)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.code != "") {
            composite.encodeStringElement(descriptor, 2, value.code)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.imageUrl != "") {
            composite.encodeStringElement(descriptor, 3, value.imageUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.imageHoverUrl != "") {
            composite.encodeStringElement(descriptor, 4, value.imageHoverUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.alt != "") {
            composite.encodeStringElement(descriptor, 5, value.alt)
        }

        composite.endStructure(descriptor)
    }
}
