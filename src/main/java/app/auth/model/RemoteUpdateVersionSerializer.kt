/*
 * Hand-written serializer for StyledPayload, using the serial name of a remote update version and
 * five optional elements. The wire keys differ from the property names: display carries version,
 * subtitle carries body and type carries label. Decoding starts every field at its zero or empty
 * value, overwrites the ones present and then copies them onto a freshly built StyledPayload.
 * Encoding skips fields still at those values unless the format encodes defaults.
 */
package app.auth.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import T7.j_2 as UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import X7.g0_2 as PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object RemoteUpdateVersionSerializer : GeneratedSerializer<StyledPayload> {
    /**
     * The order of these calls fixes the indices used below: 0 display, 1 title, 2 subtitle, 3
     * url, 4 type.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.gogroopie.m.features.auth.model.RemoteUpdateVersion", this, 5).apply {
        addElement("display", true)
        addElement("title", true)
        addElement("subtitle", true)
        addElement("url", true)
        addElement("type", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Lists serializers in the same index order as the descriptor, with Int only at index 0.
     */
    override fun childSerializers() =
        arrayOf<KSerializer<*>>(
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer()
        )

    override fun serialize(encoder: Encoder, value: StyledPayload) {
        val enc = encoder.beginStructure(descriptor)
        // A version of 0 is left out, and a decoder reading the result gets 0 back from its own
        // starting value.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.version != 0)enc.encodeIntElement(descriptor, 0, value.version)
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.title != "")enc.encodeStringElement(descriptor, 1,  value.title)
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.body != "")enc.encodeStringElement(descriptor, 2, value.body)
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.url != "")enc.encodeStringElement(descriptor, 3,  value.url)
        if (enc.shouldEncodeElementDefault(descriptor, 4) || value.label != "")enc.encodeStringElement(descriptor, 4,  value.label)
        enc.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): StyledPayload {
        var version = 0
        var title = ""
        var body = ""
        var url = ""
        var label = ""
        val dec = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> version = dec.decodeIntElement(descriptor, 0)
                1 -> title = dec.decodeStringElement(descriptor, 1)
                2 -> body = dec.decodeStringElement(descriptor, 2)
                3 -> url = dec.decodeStringElement(descriptor, 3)
                4 -> label = dec.decodeStringElement(descriptor, 4)
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // StyledPayload is built empty and then filled through its mutable properties rather than
        // through a constructor.
        return StyledPayload().apply {
            this.version = version
            this.title = title
            this.body = body
            this.url = url
            this.label = label
        }
    }
}
