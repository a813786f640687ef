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
object RemoteCampaignThemeSerializer : GeneratedSerializer<RemoteCampaignTheme> {
    /**
     * Four nested sections at indices 0..3. Each has its own serializer object, named the same way
     * in childSerializers(), decode and encode.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gogroopie.m.features.configs.model.RemoteCampaignTheme") {
            element("header", childSerializers()[0].descriptor, isOptional = true)
            element("home", childSerializers()[1].descriptor, isOptional = true)
            element("campaign", childSerializers()[2].descriptor, isOptional = true)
            element("deal", childSerializers()[3].descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        RemoteThemeHeaderSerializer,
        RemoteThemeHome.serializer(),
        RemoteThemeCampaignSerializer,
        RemoteThemeDealSerializer,
    )

    override fun deserialize(decoder: Decoder): RemoteCampaignTheme {
        val dec = decoder.beginStructure(descriptor)
        var field0: RemoteThemeHeader? = null
        var field1: RemoteThemeHome? = null
        var field2: RemoteThemeCampaign? = null
        var field3: RemoteThemeDeal? = null
        // Unknown indices throw SerializationException. A repeated key passes the earlier decoded section back to
        // decodeSerializableElement.
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> field0 = dec.decodeSerializableElement(descriptor, 0, RemoteThemeHeaderSerializer, field0)
                1 -> field1 = dec.decodeSerializableElement(descriptor, 1, RemoteThemeHome.serializer(), field1)
                2 -> field2 = dec.decodeSerializableElement(descriptor, 2, RemoteThemeCampaignSerializer, field2)
                3 -> field3 = dec.decodeSerializableElement(descriptor, 3, RemoteThemeDealSerializer, field3)
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        dec.endStructure(descriptor)
        // A missing section becomes a freshly built default instance, so no section of the result
        // is ever null.
        return RemoteCampaignTheme(
            header = field0 ?: RemoteThemeHeader(),
            home = field1 ?: RemoteThemeHome(),
            campaign = field2 ?: RemoteThemeCampaign(),
            deal = field3 ?: RemoteThemeDeal(),
        )
    }

    override fun serialize(encoder: Encoder, value: RemoteCampaignTheme) {
        val enc = encoder.beginStructure(descriptor)
        // Each section is compared with a newly built default via equals. A section equal to its
        // default is omitted unless shouldEncodeElementDefault returns true.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.header != RemoteThemeHeader()) {
            enc.encodeSerializableElement(descriptor, 0, RemoteThemeHeaderSerializer, value.header)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.home != RemoteThemeHome()) {
            enc.encodeSerializableElement(descriptor, 1, RemoteThemeHome.serializer(), value.home)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.campaign != RemoteThemeCampaign()) {
            enc.encodeSerializableElement(descriptor, 2, RemoteThemeCampaignSerializer, value.campaign)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.deal != RemoteThemeDeal()) {
            enc.encodeSerializableElement(descriptor, 3, RemoteThemeDealSerializer, value.deal)
        }
        enc.endStructure(descriptor)
    }
}
