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
object RemotePromotionThemeSerializer : GeneratedSerializer<RemotePromotionTheme> {
    /**
     * Serial names are snake_case while properties are camelCase, e.g. menu_background for
     * menuBackground. Renaming a key here changes the wire format without touching the data class.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gogroopie.m.features.configs.model.RemotePromotionTheme") {
            element("menu_background", childSerializers()[0].descriptor, isOptional = true)
            element("content_background_color", childSerializers()[1].descriptor, isOptional = true)
            element("content_background_image", childSerializers()[2].descriptor, isOptional = true)
            element("background_color", childSerializers()[3].descriptor, isOptional = true)
            element("background_image", childSerializers()[4].descriptor, isOptional = true)
            element("headline_image", childSerializers()[5].descriptor, isOptional = true)
            element("headline_colour", childSerializers()[6].descriptor, isOptional = true)
            element("headline_text", childSerializers()[7].descriptor, isOptional = true)
            element("has_header_space", childSerializers()[8].descriptor, isOptional = true)
        }

    /**
     * Must follow descriptor order: eight strings, then the single Boolean at index 8.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),    // [0] menuBackground: String
        String.serializer(),    // [1] contentBackgroundColor: String
        String.serializer(),    // [2] contentBackgroundImage: String
        String.serializer(),    // [3] backgroundColor: String
        String.serializer(),    // [4] backgroundImage: String
        String.serializer(),    // [5] headlineImage: String
        String.serializer(),    // [6] headlineColour: String
        String.serializer(),    // [7] headlineText: String
        Boolean.serializer(),  // [8] hasHeaderSpace: Boolean
    )

    override fun deserialize(decoder: Decoder): RemotePromotionTheme {
        val dec = decoder.beginStructure(descriptor)
        var field0: String? = null
        var field1: String? = null
        var field2: String? = null
        var field3: String? = null
        var field4: String? = null
        var field5: String? = null
        var field6: String? = null
        var field7: String? = null
        var field8: Boolean? = null
        // Index 8 is read with decodeBooleanElement and all others with decodeStringElement. Moving has_header_space to another
        // slot needs this when, childSerializers() and encode updated together.
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> field0 = dec.decodeStringElement(descriptor, 0)
                1 -> field1 = dec.decodeStringElement(descriptor, 1)
                2 -> field2 = dec.decodeStringElement(descriptor, 2)
                3 -> field3 = dec.decodeStringElement(descriptor, 3)
                4 -> field4 = dec.decodeStringElement(descriptor, 4)
                5 -> field5 = dec.decodeStringElement(descriptor, 5)
                6 -> field6 = dec.decodeStringElement(descriptor, 6)
                7 -> field7 = dec.decodeStringElement(descriptor, 7)
                8 -> field8 = dec.decodeBooleanElement(descriptor, 8)
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        dec.endStructure(descriptor)
        // Missing keys give "" for every string and false for hasHeaderSpace.
        return RemotePromotionTheme(
            menuBackground = field0 ?: "",
            contentBackgroundColor = field1 ?: "",
            contentBackgroundImage = field2 ?: "",
            backgroundColor = field3 ?: "",
            backgroundImage = field4 ?: "",
            headlineImage = field5 ?: "",
            headlineColour = field6 ?: "",
            headlineText = field7 ?: "",
            hasHeaderSpace = field8 ?: false,
        )
    }

    override fun serialize(encoder: Encoder, value: RemotePromotionTheme) {
        val enc = encoder.beginStructure(descriptor)
        // Empty strings are skipped unless shouldEncodeElementDefault returns true, so an all-default theme encodes with
        // no fields.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.menuBackground != "") {
            enc.encodeStringElement(descriptor, 0, value.menuBackground)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.contentBackgroundColor != "") {
            enc.encodeStringElement(descriptor, 1, value.contentBackgroundColor)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.contentBackgroundImage != "") {
            enc.encodeStringElement(descriptor, 2, value.contentBackgroundImage)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.backgroundColor != "") {
            enc.encodeStringElement(descriptor, 3, value.backgroundColor)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 4) || value.backgroundImage != "") {
            enc.encodeStringElement(descriptor, 4, value.backgroundImage)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.headlineImage != "") {
            enc.encodeStringElement(descriptor, 5, value.headlineImage)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 6) || value.headlineColour != "") {
            enc.encodeStringElement(descriptor, 6, value.headlineColour)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 7) || value.headlineText != "") {
            enc.encodeStringElement(descriptor, 7, value.headlineText)
        }
        // Only true is written by default. false is omitted unless shouldEncodeElementDefault returns true, and an absent
        // key decodes to false again.
        if (enc.shouldEncodeElementDefault(descriptor, 8) || value.hasHeaderSpace) {
            enc.encodeBooleanElement(descriptor, 8, value.hasHeaderSpace)
        }
        enc.endStructure(descriptor)
    }
}
