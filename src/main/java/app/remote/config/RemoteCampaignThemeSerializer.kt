/*
 * Serializes RemoteCampaignTheme as four nested sections, handing each slot to the matching
 * section serializer in constructor order. Slots missing on decode become fresh default instances.
 * Sections equal to a default instance are skipped on encode unless enc.g0(descriptor) is true.
 */
package app.remote.config

import X7.e0_2
import X7.g0_2
import i5.v0_2

@Suppress("unused")
object RemoteCampaignThemeSerializer : X7.E_2<RemoteCampaignTheme> {
    override val descriptor: V7.g_2 =
        g0_2("com.gogroopie.m.features.configs.model.RemoteCampaignTheme", this, 4).apply {
            j("header", true)
            j("home", true)
            j("campaign", true)
            j("deal", true)
        }

    override fun a(): Array<T7.a_2<*>> = e0_2.b

    /**
     * This order must match descriptor slots 0 to 3; swapping entries would pair a slot with
     * another section's serializer.
     */
    override fun c(): Array<T7.a_2<*>> = arrayOf(
        RemoteThemeHeaderSerializer,
        RemoteThemeHomeSerializer,
        RemoteThemeCampaignSerializer,
        RemoteThemeDealSerializer,
    )

    override fun b(decoder: W7.b_2): RemoteCampaignTheme {
        val dec = decoder.d(descriptor)
        var field0: RemoteThemeHeader? = null
        var field1: RemoteThemeHome? = null
        var field2: RemoteThemeCampaign? = null
        var field3: RemoteThemeDeal? = null
        loop@ while (true) {
            // Each slot is decoded with its own section serializer, and that slot's earlier value
            // is passed back in if the slot repeats.
            when (val i = dec.f(descriptor)) {
                -1 -> break@loop
                0 -> field0 = dec.j(descriptor, 0, RemoteThemeHeaderSerializer, field0)
                1 -> field1 = dec.j(descriptor, 1, RemoteThemeHomeSerializer, field1)
                2 -> field2 = dec.j(descriptor, 2, RemoteThemeCampaignSerializer, field2)
                3 -> field3 = dec.j(descriptor, 3, RemoteThemeDealSerializer, field3)
                else -> throw T7.j_2(i)
            }
        }
        dec.o(descriptor)
        return RemoteCampaignTheme(
            header = field0 ?: RemoteThemeHeader(),
            home = field1 ?: RemoteThemeHome(),
            campaign = field2 ?: RemoteThemeCampaign(),
            deal = field3 ?: RemoteThemeDeal(),
        )
    }

    override fun d(encoder: v0_2, value: RemoteCampaignTheme) {
        val enc = encoder.f(descriptor)
        // Each check builds a new default instance to compare with; whether an unchanged section
        // counts as default depends on that section type's equals.
        if (enc.g0(descriptor) || value.header != RemoteThemeHeader()) {
            enc.G(descriptor, 0, RemoteThemeHeaderSerializer, value.header)
        }
        if (enc.g0(descriptor) || value.home != RemoteThemeHome()) {
            enc.G(descriptor, 1, RemoteThemeHomeSerializer, value.home)
        }
        if (enc.g0(descriptor) || value.campaign != RemoteThemeCampaign()) {
            enc.G(descriptor, 2, RemoteThemeCampaignSerializer, value.campaign)
        }
        if (enc.g0(descriptor) || value.deal != RemoteThemeDeal()) {
            enc.G(descriptor, 3, RemoteThemeDealSerializer, value.deal)
        }
        enc.M(descriptor)
    }
}
