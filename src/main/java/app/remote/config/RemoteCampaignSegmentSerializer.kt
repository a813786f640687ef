/*
 * Reads and writes RemoteCampaignSegment through a five-slot descriptor whose order (name,
 * keywords, match, id, listMenuSort) matches the constructor. Decoding fills nullable locals by
 * slot index and replaces any that stay null with the constructor defaults. Encoding skips each
 * field equal to its default unless enc.g0(descriptor) is true. The c() array must keep this same
 * order and takes its keywords entry from RemoteCampaignSegment.childSerializers[1].
 */
package app.remote.config

import X7.e0_2
import X7.g0_2
import X7.r0_2
import i5.v0_2

@Suppress("unused")
object RemoteCampaignSegmentSerializer : X7.E_2<RemoteCampaignSegment> {
    override val descriptor: V7.g_2 =
        g0_2("com.gogroopie.m.features.configs.model.RemoteCampaignSegment", this, 5).apply {
            j("name", true)
            j("keywords", true)
            j("match", true)
            j("id", true)
            j("listMenuSort", true)
        }

    override fun a(): Array<T7.a_2<*>> = e0_2.b

    /**
     * Entry 1 relies on childSerializers[1] being non-null; the !! throws NullPointerException if
     * that entry becomes null.
     */
    override fun c(): Array<T7.a_2<*>> = arrayOf(
        r0_2.a,
        RemoteCampaignSegment.childSerializers[1]!!,
        r0_2.a,
        X7.L_2.a,
        X7.L_2.a,
    )

    @Suppress("UNCHECKED_CAST")
    override fun b(decoder: W7.b_2): RemoteCampaignSegment {
        val dec = decoder.d(descriptor)
        var field0: String? = null
        var field1: List<String>? = null
        var field2: String? = null
        var field3: Int? = null
        var field4: Int? = null
        loop@ while (true) {
            // The loop accepts slots in any order, or not at all. Only index 1 passes its prior
            // value back, and an unknown index throws T7.j_2.
            when (val i = dec.f(descriptor)) {
                -1 -> break@loop
                0 -> field0 = dec.h(descriptor, 0)
                1 -> field1 = dec.j(
                    descriptor,
                    1,
                    RemoteCampaignSegment.childSerializers[1] as T7.a_2<List<String>>,
                    field1,
                )
                2 -> field2 = dec.h(descriptor, 2)
                3 -> field3 = dec.a(descriptor, 3)
                4 -> field4 = dec.a(descriptor, 4)
                else -> throw T7.j_2(i)
            }
        }
        dec.o(descriptor)
        // Example: if only slot 3 arrives, carrying 7, the result is name "", keywords empty,
        // match "", id 7 and listMenuSort 0.
        return RemoteCampaignSegment(
            name = field0 ?: "",
            keywords = field1 ?: emptyList(),
            match = field2 ?: "",
            id = field3 ?: 0,
            listMenuSort = field4 ?: 0,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun d(encoder: v0_2, value: RemoteCampaignSegment) {
        val enc = encoder.f(descriptor)
        if (enc.g0(descriptor) || value.name != "") {
            enc.K(descriptor, 0, value.name)
        }
        if (enc.g0(descriptor) || value.keywords != emptyList<String>()) {
            enc.G(
                descriptor,
                1,
                RemoteCampaignSegment.childSerializers[1] as T7.a_2<List<String>>,
                value.keywords,
            )
        }
        if (enc.g0(descriptor) || value.match != "") {
            enc.K(descriptor, 2, value.match)
        }
        // Zero is the default for both integers, so an id or listMenuSort of 0 is left out and
        // still decodes back to 0.
        if (enc.g0(descriptor) || value.id != 0) {
            enc.C(3, value.id, descriptor)
        }
        if (enc.g0(descriptor) || value.listMenuSort != 0) {
            enc.C(4, value.listMenuSort, descriptor)
        }
        enc.M(descriptor)
    }
}
