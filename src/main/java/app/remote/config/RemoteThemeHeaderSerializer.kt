/*
 * Converts RemoteThemeHeader to and from kotlinx.serialization formats by hand, with six optional
 * string elements. Element indices 0 to 5, set in the descriptor, are shared by deserialize,
 * serialize and childSerializers. Decoding fills the RemoteThemeHeader constructor's six named
 * parameters and leaves empty strings for absent keys, while encoding omits empty fields unless
 * the format asks for defaults.
 */
package app.remote.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import T7.j_2 as UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Opt-in needed because GeneratedSerializer is internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
object RemoteThemeHeaderSerializer : GeneratedSerializer<RemoteThemeHeader> {
    /**
     * Order sets the indices: logo 0, background_color 1, logo_hover 2, campaign_menu_name 3,
     * campaign_menu_image 4, campaign_menu_url 5; reordering these lines without updating the
     * index branches below would store values in the wrong fields.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.gogroopie.m.features.configs.model.RemoteThemeHeader"
    ) {
        element("logo", String.serializer().descriptor, isOptional = true)
        element("background_color", String.serializer().descriptor, isOptional = true)
        element("logo_hover", String.serializer().descriptor, isOptional = true)
        element("campaign_menu_name", String.serializer().descriptor, isOptional = true)
        element("campaign_menu_image", String.serializer().descriptor, isOptional = true)
        element("campaign_menu_url", String.serializer().descriptor, isOptional = true)

    }

    /**
     * Six String serializers, one for each descriptor element in order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
    )

    /**
     * Gathers values into locals and constructs RemoteThemeHeader once input is exhausted; a key
     * missing from input leaves its local as an empty string.
     */
    override fun deserialize(decoder: Decoder): RemoteThemeHeader = decoder.decodeStructure(descriptor) {
        var logo: String = ""
        var backgroundColor: String = ""
        var logoHover: String = ""
        // The locals declare campaignMenuImage before campaignMenuName, but that order has no
        // effect: index 3 fills campaignMenuName and index 4 fills campaignMenuImage, following
        // the descriptor.
        var campaignMenuImage: String = ""
        var campaignMenuName: String = ""
        var campaignMenuUrl: String = ""

        // Runs until DECODE_DONE; a repeated key overwrites the earlier value, and any other
        // unexpected index throws UnknownFieldException.
        loop@ while (true) {
            when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> logo = decodeStringElement(descriptor, 0)
                1 -> backgroundColor = decodeStringElement(descriptor, 1)
                2 -> logoHover = decodeStringElement(descriptor, 2)
                3 -> campaignMenuName = decodeStringElement(descriptor, 3)
                4 -> campaignMenuImage = decodeStringElement(descriptor, 4)
                5 -> campaignMenuUrl = decodeStringElement(descriptor, 5)
                else -> throw UnknownFieldException(i)
            }
        }

        // Named arguments make the pairing of locals to parameters independent of parameter order.
        RemoteThemeHeader(
            logo = logo,
            backgroundColor = backgroundColor,
            logoHover = logoHover,
            campaignMenuName = campaignMenuName,
            campaignMenuImage = campaignMenuImage,
            campaignMenuUrl = campaignMenuUrl
        )
    }

    // Fields holding their default value are written only when the format asks for defaults.
    override fun serialize(encoder: Encoder, value: RemoteThemeHeader) =
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(
                    descriptor,
                    0
                ) || value.logo != ""
            ) encodeStringElement(descriptor, 0, value.logo)
            if (shouldEncodeElementDefault(
                    descriptor,
                    1
                ) || value.backgroundColor != ""
            ) encodeStringElement(
                descriptor,
                1,
                value.backgroundColor
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    2
                ) || value.logoHover != ""
            ) encodeStringElement(
                descriptor,
                2,
                value.logoHover
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    3
                ) || value.campaignMenuName != ""
            ) encodeStringElement(
                descriptor,
                3,
                value.campaignMenuName
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    4
                ) || value.campaignMenuImage != ""
            ) encodeStringElement(
                descriptor,
                4,
                value.campaignMenuImage
            )
            // Last element: e.g. campaignMenuUrl = "" is omitted when defaults aren't encoded,
            // while any non-empty URL is written under campaign_menu_url.
            if (shouldEncodeElementDefault(
                    descriptor,
                    5
                ) || value.campaignMenuUrl != ""
            ) encodeStringElement(
                descriptor,
                5,
                value.campaignMenuUrl
            )

        }
}
