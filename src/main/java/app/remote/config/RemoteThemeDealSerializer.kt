/*
 * Converts RemoteThemeDeal to and from kotlinx.serialization formats by hand, using the same
 * scheme as the campaign serializer but with four string elements. The descriptor defines indices
 * 0 to 3, which deserialize's branches, serialize's calls and childSerializers must follow in the
 * same order. Decoding keeps empty strings for absent keys, and encoding skips empty fields unless
 * defaults are requested.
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
object RemoteThemeDealSerializer : GeneratedSerializer<RemoteThemeDeal> {
    /**
     * Positions here are the indices used below: sub_title 0, sub_title_right_image 1,
     * background_image 2, background_color 3.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.gogroopie.m.features.configs.model.RemoteThemeDeal"
    ) {
        element("sub_title", String.serializer().descriptor, isOptional = true)
        element("sub_title_right_image", String.serializer().descriptor, isOptional = true)
        element("background_image", String.serializer().descriptor, isOptional = true)
        element("background_color", String.serializer().descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
    )

    /**
     * Each key sets only its own local; for JSON input holding just {"background_color": "#fff"},
     * the result has backgroundColor "#fff" and three empty strings.
     */
    override fun deserialize(decoder: Decoder): RemoteThemeDeal = decoder.decodeStructure(descriptor) {
        var subTitle: String = ""
        var subTitleRightImage: String = ""
        var backgroundImage: String = ""
        var backgroundColor: String = ""

        // Keys may arrive in any order and may repeat; the loop ends at DECODE_DONE, and the last
        // value for a key wins.
        loop@ while (true) {
            // Any index outside 0 to 3, other than DECODE_DONE, is thrown as UnknownFieldException
            // with that index.
            when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> subTitle = decodeStringElement(descriptor, 0)
                1 -> subTitleRightImage = decodeStringElement(descriptor, 1)
                2 -> backgroundImage = decodeStringElement(descriptor, 2)
                3 -> backgroundColor = decodeStringElement(descriptor, 3)

                else -> throw UnknownFieldException(i)
            }
        }

        RemoteThemeDeal(
            subTitle = subTitle,
            subTitleRightImage = subTitleRightImage,
            backgroundImage = backgroundImage,
            backgroundColor = backgroundColor
        )
    }

    // Fields holding their default value are written only when the format asks for defaults.
    override fun serialize(encoder: Encoder, value: RemoteThemeDeal) =
        encoder.encodeStructure(descriptor) {
            // An empty subTitle is left out of the output unless the format encodes defaults, so
            // decoding that output restores the empty string.
            if (shouldEncodeElementDefault(
                    descriptor,
                    0
                ) || value.subTitle != ""
            ) encodeStringElement(descriptor, 0, value.subTitle)
            if (shouldEncodeElementDefault(
                    descriptor,
                    1
                ) || value.subTitleRightImage != ""
            ) encodeStringElement(
                descriptor,
                1,
                value.subTitleRightImage
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    2
                ) || value.backgroundImage != ""
            ) encodeStringElement(
                descriptor,
                2,
                value.backgroundImage
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    3
                ) || value.backgroundColor != ""
            ) encodeStringElement(
                descriptor,
                3,
                value.backgroundColor
            )

        }
}
