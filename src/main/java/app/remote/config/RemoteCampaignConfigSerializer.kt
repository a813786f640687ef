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
 * Seven optional fields, six maps plus the active theme string; any of them may be absent from the
 * input.
 */
@OptIn(InternalSerializationApi::class)
object RemoteCampaignConfigSerializer : GeneratedSerializer<RemoteCampaignConfig> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gogroopie.m.features.configs.model.RemoteCampaignConfig") {
                // Names map by position to indices 0 to 6; reordering them breaks the decode
                // branches and the serializers array lookups.
                element("themes", childSerializers()[0].descriptor, isOptional = true)
                element("campaigns", childSerializers()[1].descriptor, isOptional = true)
                element("banners", childSerializers()[2].descriptor, isOptional = true)
                element("active_theme", childSerializers()[3].descriptor, isOptional = true)
                element("promotion_themes", childSerializers()[4].descriptor, isOptional = true)
                element("submenu_banners", childSerializers()[5].descriptor, isOptional = true)
                element("banner_placeholders", childSerializers()[6].descriptor, isOptional = true)
            }

    override fun deserialize(decoder: Decoder): RemoteCampaignConfig {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // Map fields take their serializers from slots 0 to 2 and 4 to 6; slot 3 is never read
        // here because the active theme is decoded as a plain string.
        val serializers: Array<KSerializer<*>?> =
            RemoteCampaignConfig.serializers
        var themes: Map<String, RemoteCampaignTheme>? = null
        var bitMap: Int = 0
        var campaigns: Map<String, RemoteCampaignData>? = null
        var banners: Map<String, RemoteCampaignBanner>? = null
        var str: String? = null
        var promotionsTheme: Map<String, RemotePromotionTheme>? = null
        var submenuBanners: Map<String, List<String>>? = null
        var bannerPlaceholder: Map<String, Map<String, RemoteBannerGroup>>? = null
        var continueLoop: Boolean = true

        while (continueLoop) {
            // -1 ends the loop; any index outside 0 to 6 throws.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> continueLoop = false
                0 -> {
                    themes = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0] as KSerializer<Any?>,
                        themes
                    ) as Map<String, RemoteCampaignTheme>?
                    bitMap = bitMap or 1
                }

                1 -> {
                    campaigns = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        1,
                        serializers[1] as KSerializer<Any?>,
                        campaigns
                    ) as Map<String, RemoteCampaignData>?
                    bitMap = bitMap or 2
                }

                2 -> {
                    banners = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        2,
                        serializers[2] as KSerializer<Any?>,
                        banners
                    ) as Map<String, RemoteCampaignBanner>?
                    bitMap = bitMap or 4
                }

                3 -> {
                    str = compositeDecoder.decodeStringElement(descriptor, 3)
                    // The active theme is the only non-map field, read as a string at index 3.
                    bitMap = bitMap or 8
                }

                4 -> {
                    promotionsTheme = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        4,
                        serializers[4] as KSerializer<Any?>,
                        promotionsTheme
                    ) as Map<String, RemotePromotionTheme>?
                    bitMap = bitMap or 16
                }

                5 -> {
                    submenuBanners = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        5,
                        serializers[5] as KSerializer<Any?>,
                        submenuBanners
                    ) as Map<String, List<String>>?
                    bitMap = bitMap or 32
                }

                6 -> {
                    bannerPlaceholder = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        6,
                        serializers[6] as KSerializer<Any?>,
                        bannerPlaceholder
                    ) as Map<String, Map<String, RemoteBannerGroup>>?
                    bitMap = bitMap or 64
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: input holding only themes and active_theme gives bitMap 1 + 8 = 9, with the
        // other five locals still null.
        return RemoteCampaignConfig(
            bitMap,
            themes,
            campaigns,
            banners,
            str,
            promotionsTheme,
            submenuBanners,
            bannerPlaceholder,
        )
    }

    /**
     * Same order as the descriptor; index 3 uses the string serializer while the map fields reuse
     * the shared array.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers =
            RemoteCampaignConfig.serializers
        return arrayOf(
            serializers[0]!!,
            serializers[1]!!,
            serializers[2]!!,
            String.serializer(),
            serializers[4]!!,
            serializers[5]!!,
            serializers[6]!!
        )
    }

    override fun serialize(encoder: Encoder, value: RemoteCampaignConfig) {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        val companion: RemoteCampaignConfig.Companion =
            RemoteCampaignConfig.Companion
        // Each field is written only when shouldEncodeElementDefault returns true or it differs from its empty value, so
        // an empty map or a blank active theme is left out.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.themes != emptyMap<String, RemoteCampaignTheme>()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                0,
                RemoteCampaignConfig.serializers[0] as KSerializer<Any?>,
                value.themes
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.campaigns != emptyMap<String, RemoteCampaignData>()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                1,
                RemoteCampaignConfig.serializers[1] as KSerializer<Any?>,
                value.campaigns
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.banners != emptyMap<String, RemoteCampaignBanner>()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                2,
                RemoteCampaignConfig.serializers[2] as KSerializer<Any?>,
                value.banners
            )
        }
        // Compared with an empty string, since this field is a String rather than a map.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.activeTheme != "") {
            compositeEncoder.encodeStringElement(descriptor, 3, value.activeTheme)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.promotionThemes != emptyMap<String, RemotePromotionTheme>()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                4,
                RemoteCampaignConfig.serializers[4] as KSerializer<Any?>,
                value.promotionThemes
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.submenuBanners != emptyMap<String, List<String>>()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                5,
                RemoteCampaignConfig.serializers[5] as KSerializer<Any?>,
                value.submenuBanners
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.bannerPlaceholders != emptyMap<String, Map<String, RemoteBannerGroup>>()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                6,
                RemoteCampaignConfig.serializers[6] as KSerializer<Any?>,
                value.bannerPlaceholders
            )
        }
        compositeEncoder.endStructure(descriptor)
    }
}
