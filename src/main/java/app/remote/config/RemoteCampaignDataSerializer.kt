/*
 * Converts RemoteCampaignData to and from a descriptor with the single slot segments. Decoding
 * collects that slot into field0 and falls back to an empty map when it never arrives. Encoding
 * writes the map only when it is non-empty or enc.g0(descriptor) is true.
 */
package app.remote.config

import X7.e0_2
import X7.g0_2
import i5.v0_2

@Suppress("unused")
object RemoteCampaignDataSerializer : X7.E_2<RemoteCampaignData> {
    override val descriptor: V7.g_2 =
        g0_2("com.gogroopie.m.features.configs.model.RemoteCampaignData", this, 1).apply {
            j("segments", true)
        }

    override fun a(): Array<T7.a_2<*>> = e0_2.b

    override fun c(): Array<T7.a_2<*>> = arrayOf(RemoteCampaignData.childSerializers[0])

    @Suppress("UNCHECKED_CAST")
    override fun b(decoder: W7.b_2): RemoteCampaignData {
        val dec = decoder.d(descriptor)
        var field0: Map<String, RemoteCampaignSegment>? = null
        loop@ while (true) {
            when (val i = dec.f(descriptor)) {
                -1 -> break@loop
                // The previous field0 is passed back in, so a repeated slot receives the value
                // decoded before it. An index other than 0 or -1 throws T7.j_2 carrying that
                // index.
                0 -> field0 = dec.j(
                    descriptor,
                    0,
                    RemoteCampaignData.childSerializers[0] as T7.a_2<Map<String, RemoteCampaignSegment>>,
                    field0,
                )
                else -> throw T7.j_2(i)
            }
        }
        dec.o(descriptor)
        // With no slot present, field0 stays null and the result equals RemoteCampaignData().
        return RemoteCampaignData(field0 ?: emptyMap())
    }

    @Suppress("UNCHECKED_CAST")
    override fun d(encoder: v0_2, value: RemoteCampaignData) {
        val enc = encoder.f(descriptor)
        // Comparing against a fresh empty map uses value equality, so any empty map, whatever its
        // class, skips the write unless enc.g0(descriptor) forces it.
        if (enc.g0(descriptor) || value.segments != emptyMap<String, RemoteCampaignSegment>()) {
            enc.G(
                descriptor,
                0,
                RemoteCampaignData.childSerializers[0] as T7.a_2<Map<String, RemoteCampaignSegment>>,
                value.segments,
            )
        }
        enc.M(descriptor)
    }
}
