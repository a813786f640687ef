/*
 * Reads and writes RemoteDealList as two elements, kw at index 0 and dl at index 1. Each list is
 * handed to the matching entry of RemoteDealList.childSerializers. Decoding loops over indexes
 * until -1 and turns an absent list into an empty one. Encoding skips an empty list unless
 * output.g0 returns true. The descriptor, both branches and c must keep this same two-index order.
 */
package app.deallist.model

import X7.E_2
import X7.e0_2
import X7.g0_2
import W7.a_2
import W7.b_2
import T7.j_2
import V7.g_2
import i5.v0_2

object RemoteDealListSerializer : E_2<RemoteDealList> {

    override val descriptor: g_2 =
        g0_2("com.gogroopie.m.features.deal_list.model.RemoteDealList", this, 2).apply {
            j("kw", true)
            j("dl", true)
        }

    override fun a(): Array<T7.a_2<*>> = e0_2.b

    override fun b(decoder: b_2): RemoteDealList {
        val dec: a_2 = decoder.d(descriptor)
        val c1 = RemoteDealList.childSerializers
        var f2 = true
        // One bit per element that was present in the input
        var mask: Int = 0
        var l: List<String>? = null
        var l2: List<RemoteDealListItem>? = null
        while (f2) {
            val i: Int = dec.f(descriptor)
            when (i) {
                0 -> {
                    // The current l is passed back into dec.j, so a repeated kw index receives the
                    // list decoded so far.
                    l = (dec.j(descriptor, 0, c1[0], l) as List<String>)
                    mask = mask or 1
                }
                1 -> {
                    l2 = (dec.j(descriptor, 1, c1[1], l2) as List<RemoteDealListItem>)
                    mask = mask or 2
                }
                -1 -> f2 = false
                else -> throw j_2(i)
            }
        }
        dec.o(descriptor)
        // A list missing from the input becomes empty, which matches the class defaults.
        return RemoteDealList(
            kw = l ?: emptyList(),
            dl = l2 ?: emptyList()
        )
    }

    override fun c(): Array<T7.a_2<*>> {
        val c1 = RemoteDealList.childSerializers
        return arrayOf(
            c1[0],
            c1[1]
        )
    }

    override fun d(encoder: v0_2, value: RemoteDealList) {
        val output = encoder.f(descriptor)
        // The list is compared by content with emptyList(), so any empty list of whatever class is
        // left out when g0 returns false.
        if (output.g0(descriptor)
            || value.kw != emptyList<String>()
        ) {
            output.G(descriptor, 0, RemoteDealList.childSerializers[0] as T7.a_2<List<String>>, value.kw)
        }
        if (output.g0(descriptor)
            || value.dl != emptyList<RemoteDealListItem>()
        ) {
            output.G(descriptor, 1, RemoteDealList.childSerializers[1] as T7.a_2<List<RemoteDealListItem>>, value.dl)
        }
        output.M(descriptor)
    }
}
