/*
 * Converts RemoteThemeCampaign to and from any kotlinx.serialization format by hand. The
 * descriptor fixes twelve optional elements at indices 0 to 11, and deserialize, serialize and
 * childSerializers all address fields by those same indices, so the four lists must stay in one
 * order. Decoding starts every field at its constructor default and overwrites only what the input
 * supplies; encoding skips fields still at their default unless the format asks for defaults.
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
 * GeneratedSerializer is marked as internal serialization API, so implementing it requires this
 * opt-in.
 */
@OptIn(InternalSerializationApi::class)
object RemoteThemeCampaignSerializer : GeneratedSerializer<RemoteThemeCampaign> {
    /**
     * The serial name is what formats use to identify this type, and it need not match the Kotlin
     * package; each element's position below is its index everywhere else in this object, and
     * isOptional = true marks every key as one the input may leave out, matching the default
     * fallback in deserialize.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.gogroopie.m.features.configs.model.RemoteThemeCampaign"
    ) {
        // Index 0; has_header_space at index 11 is the only Boolean element, and all the others
        // are strings.
        element("grid_type", String.serializer().descriptor, isOptional = true)
        element("menu_background", String.serializer().descriptor, isOptional = true)
        element("menu_background_image", String.serializer().descriptor, isOptional = true)
        element("content_background_color", String.serializer().descriptor, isOptional = true)
        element("content_background_image", String.serializer().descriptor, isOptional = true)
        element("sub_title", String.serializer().descriptor, isOptional = true)
        element("background_color", String.serializer().descriptor, isOptional = true)
        element("background_image", String.serializer().descriptor, isOptional = true)
        element("headline_image", String.serializer().descriptor, isOptional = true)
        element("headline_colour", String.serializer().descriptor, isOptional = true)
        element("headline_text", String.serializer().descriptor, isOptional = true)
        element("has_header_space", Boolean.serializer().descriptor, isOptional = true)

    }

    /**
     * One serializer per element in descriptor order: eleven String serializers, then the Boolean
     * one for index 11.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
    )

    /**
     * Reads elements in whatever order the format reports them rather than in declaration order,
     * so JSON keys may arrive in any sequence.
     */
    override fun deserialize(decoder: Decoder): RemoteThemeCampaign = decoder.decodeStructure(descriptor) {
        // Locals start at the same values as the constructor defaults, so a key absent from input
        // yields the same value as RemoteThemeCampaign.default() for that field.
        var gridType: String = ""
        var menuBackground: String = ""
        var menuBackgroundImage: String = ""
        var contentBackgroundColor: String = ""
        var contentBackgroundImage: String = ""
        var subTitle: String = ""
        var backgroundColor: String = ""
        var backgroundImage: String = ""
        var headlineImage: String = ""
        var headlineColour: String = ""
        var headlineText: String = ""
        var hasHeaderSpace = false

        // Loops until the decoder reports DECODE_DONE; if a key appears twice, the later value
        // overwrites the earlier one.
        loop@ while (true) {
            // The index comes from matching the key against the descriptor's element names, e.g.
            // "sub_title" gives 5 and lands in subTitle; any index other than DECODE_DONE or 0 to
            // 11 is thrown as UnknownFieldException carrying that index.
            when (val i = decodeElementIndex(descriptor)) {
                // DECODE_DONE is a negative sentinel, so it cannot collide with element indices 0
                // to 11.
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> gridType = decodeStringElement(descriptor, 0)
                1 -> menuBackground = decodeStringElement(descriptor, 1)
                2 -> menuBackgroundImage = decodeStringElement(descriptor, 2)
                3 -> contentBackgroundColor = decodeStringElement(descriptor, 3)
                4 -> contentBackgroundImage = decodeStringElement(descriptor, 4)
                5 -> subTitle = decodeStringElement(descriptor, 5)
                6 -> backgroundColor = decodeStringElement(descriptor, 6)
                7 -> backgroundImage = decodeStringElement(descriptor, 7)
                8 -> headlineImage = decodeStringElement(descriptor, 8)
                9 -> headlineColour = decodeStringElement(descriptor, 9)
                10 -> headlineText = decodeStringElement(descriptor, 10)
                11 -> hasHeaderSpace = decodeBooleanElement(descriptor, 11)

                else -> throw UnknownFieldException(i)
            }
        }

        // Built only after the loop ends, from the collected locals, so partial input still
        // produces a complete object.
        RemoteThemeCampaign(
            gridType = gridType,
            menuBackground = menuBackground,
            menuBackgroundImage = menuBackgroundImage,
            contentBackgroundColor = contentBackgroundColor,
            contentBackgroundImage = contentBackgroundImage,
            subTitle = subTitle,
            backgroundColor = backgroundColor,
            backgroundImage = backgroundImage,
            headlineImage = headlineImage,
            headlineColour = headlineColour,
            headlineText = headlineText,
            hasHeaderSpace = hasHeaderSpace,
        )
    }

    // Fields holding their default value are written only when the format asks for defaults.
    override fun serialize(encoder: Encoder, value: RemoteThemeCampaign) =
        encoder.encodeStructure(descriptor) {
            // Example with a format that does not encode defaults: a campaign with gridType =
            // "grid" and everything else default writes only grid_type; each block below applies
            // the same test to its own index.
            if (shouldEncodeElementDefault(
                    descriptor,
                    0
                ) || value.gridType != ""
            ) encodeStringElement(
                descriptor,
                0,
                value.gridType
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    1
                ) || value.menuBackground != ""
            ) encodeStringElement(
                descriptor,
                1,
                value.menuBackground
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    2
                ) || value.menuBackgroundImage != ""
            ) encodeStringElement(
                descriptor,
                2,
                value.menuBackgroundImage
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    3
                ) || value.contentBackgroundColor != ""
            ) encodeStringElement(
                descriptor,
                3,
                value.contentBackgroundColor
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    4
                ) || value.contentBackgroundImage != ""
            ) encodeStringElement(
                descriptor,
                4,
                value.contentBackgroundImage
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    5
                ) || value.subTitle != ""
            ) encodeStringElement(descriptor, 5, value.subTitle)
            if (shouldEncodeElementDefault(
                    descriptor,
                    6
                ) || value.backgroundColor != ""
            ) encodeStringElement(
                descriptor,
                6,
                value.backgroundColor
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    7
                ) || value.backgroundImage != ""
            ) encodeStringElement(
                descriptor,
                7,
                value.backgroundImage
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    8
                ) || value.headlineImage != ""
            ) encodeStringElement(
                descriptor,
                8,
                value.headlineImage
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    9
                ) || value.headlineColour != ""
            ) encodeStringElement(
                descriptor,
                9,
                value.headlineColour
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    10
                ) || value.headlineText != ""
            ) encodeStringElement(
                descriptor,
                10,
                value.headlineText
            )
            // Here the test is against false rather than the empty string: hasHeaderSpace = true
            // is written every time, while false is written only when defaults are requested.
            if (shouldEncodeElementDefault(
                    descriptor, 11
                ) || value.hasHeaderSpace
            ) encodeBooleanElement(
                descriptor, 11, value.hasHeaderSpace
            )
        }
}
