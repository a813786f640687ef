/*
 * Reads and writes RemoteDealListItem as fifteen string elements keyed by single letters. Decoding
 * in b walks element indexes in a loop and stores each string in a named local. It then builds the
 * item, using "" for any element it never saw. Encoding in d writes each field at the same index
 * and skips empty strings unless output.g0 returns true. The descriptor, the decode branches, the
 * encode calls and the fifteen entries from c all share the index order 0 to 14, so adding or
 * moving a key means changing all four together.
 */
package app.deallist.model

import X7.E_2
import X7.e0_2
import X7.g0_2
import X7.r0_2
import W7.a_2
import W7.b_2
import T7.j_2
import V7.g_2
import i5.v0_2

/**
 * All fifteen elements are read and written as plain strings, including numeric-looking ones such as
 * amount.
 */
object RemoteDealListItemSerializer : E_2<RemoteDealListItem> {
    /**
     * Names map to indexes 0 to 14 in this order. The decode branches and the encode calls both
     * depend on it.
     */
    override val descriptor: g_2 = g0_2("com.gogroopie.m.features.deal_list.model.RemoteDealListItem", this, 15).apply {
        j("a", true)
        j("e", true)
        j("p", true)
        j("i", true)
        j("s", true)
        j("c", true)
        j("t", true)
        j("k", true)
        j("y", true)
        j("o", true)
        // The segment id, the category ids and the indexes into the list's kw (both comma
        // separated), the special-offer flag ("1") and the start time.
        j("g", true)
        j("d", true)
        j("n", true)
        j("f", true)
        j("b", true)
    }

    override fun a(): Array<T7.a_2<*>> = e0_2.b

    /**
     * The item is built in one pass. Each index from dec.f fills exactly one local, and -1 stops
     * the loop. The locals become constructor arguments only at the end, because every property of
     * the data class is a val.
     */
    override fun b(decoder: b_2): RemoteDealListItem {
        val dec: a_2 = decoder.d(descriptor)
        var f2 = true
        // One bit per element that was present in the input
        var i = 0
        // The locals name each wire key: a dealKey, e parentId, p parentRealId, i amount, s
        // actualPrice, c shortTitle, t image, k country, y city, o expiryTime, g segmentId, d
        // categories, n keywordIndexes, f isSpecialOffer, b startTime. Each starts as null to mark
        // an element not yet seen.
        var dealKey: String? = null
        var parentId: String? = null
        var parentRealId: String? = null
        var amount: String? = null
        var actualPrice: String? = null
        var shortTitle: String? = null
        var image: String? = null
        var country: String? = null
        var city: String? = null
        var expiryTime: String? = null
        var segmentId: String? = null
        var categories: String? = null
        var keywordIndexes: String? = null
        var isSpecialOffer: String? = null
        var startTime: String? = null
        // Elements may arrive in any order, since each branch writes only its own local. If an
        // index repeats, the later string overwrites the earlier one.
        while (f2) {
            // A value of -1 ends the loop. Any index outside 0 to 14 throws.
            val decodeElementIndex: Int = dec.f(descriptor)
            when (decodeElementIndex) {
                0 -> {
                    dealKey = dec.h(descriptor, 0)
                    i = i or 1
                }
                1 -> {
                    parentId = dec.h(descriptor, 1)
                    i = i or 2
                }
                2 -> {
                    parentRealId = dec.h(descriptor, 2)
                    i = i or 4
                }
                3 -> {
                    amount = dec.h(descriptor, 3)
                    i = i or 8
                }
                4 -> {
                    actualPrice = dec.h(descriptor, 4)
                    i = i or 16
                }
                5 -> {
                    shortTitle = dec.h(descriptor, 5)
                    i = i or 32
                }
                6 -> {
                    image = dec.h(descriptor, 6)
                    i = i or 64
                }
                7 -> {
                    country = dec.h(descriptor, 7)
                    i = i or 128
                }
                8 -> {
                    city = dec.h(descriptor, 8)
                    i = i or 256
                }
                9 -> {
                    expiryTime = dec.h(descriptor, 9)
                    i = i or 512
                }
                10 -> {
                    segmentId = dec.h(descriptor, 10)
                    i = i or 1024
                }
                11 -> {
                    categories = dec.h(descriptor, 11)
                    i = i or 2048
                }
                12 -> {
                    keywordIndexes = dec.h(descriptor, 12)
                    i = i or 4096
                }
                13 -> {
                    isSpecialOffer = dec.h(descriptor, 13)
                    i = i or 8192
                }
                14 -> {
                    startTime = dec.h(descriptor, 14)
                    i = i or 16384
                }
                -1 -> f2 = false
                else -> throw j_2(decodeElementIndex)
            }
        }
        // This is reached only after -1 ends the loop. When j_2 is thrown, dec.o is never called.
        dec.o(descriptor)
        // An absent element falls back to "", the same default the class declares. Input with no
        // elements therefore yields an item equal to RemoteDealListItem().
        return RemoteDealListItem(
            a = dealKey ?: "",
            e = parentId ?: "",
            p = parentRealId ?: "",
            i = amount ?: "",
            s = actualPrice ?: "",
            c = shortTitle ?: "",
            t = image ?: "",
            k = country ?: "",
            y = city ?: "",
            o = expiryTime ?: "",
            g = segmentId ?: "",
            d = categories ?: "",
            n = keywordIndexes ?: "",
            f = isSpecialOffer ?: "",
            b = startTime ?: "",
        )
    }

    /**
     * Returns one entry per element, fifteen to match the count passed to g0_2. It is the same
     * r0_2.a for every index, consistent with every element being a String.
     */
    override fun c(): Array<T7.a_2<*>> {
        return Array<T7.a_2<*>>(15) { r0_2.a }
    }

    /**
     * Fields are written in index order 0 to 14, and output.M is called once after the last of
     * them.
     */
    override fun d(encoder: v0_2, value: RemoteDealListItem) {
        val output = encoder.f(descriptor)
        // Every field follows this pattern. For example, with g0 false and only a and i non-empty,
        // just indexes 0 and 3 are written. The skipped fields are exactly those that b fills with
        // "" when absent, so leaving them out drops no value.
        if (output.g0(descriptor) || value.a != "") {
            output.K(descriptor, 0, value.a)
        }
        if (output.g0(descriptor) || value.e != "") {
            output.K(descriptor, 1, value.e)
        }
        if (output.g0(descriptor) || value.p != "") {
            output.K(descriptor, 2, value.p)
        }
        if (output.g0(descriptor) || value.i != "") {
            output.K(descriptor, 3, value.i)
        }
        if (output.g0(descriptor) || value.s != "") {
            output.K(descriptor, 4, value.s)
        }
        if (output.g0(descriptor) || value.c != "") {
            output.K(descriptor, 5, value.c)
        }
        if (output.g0(descriptor) || value.t != "") {
            output.K(descriptor, 6, value.t)
        }
        if (output.g0(descriptor) || value.k != "") {
            output.K(descriptor, 7, value.k)
        }
        if (output.g0(descriptor) || value.y != "") {
            output.K(descriptor, 8, value.y)
        }
        if (output.g0(descriptor) || value.o != "") {
            output.K(descriptor, 9, value.o)
        }
        if (output.g0(descriptor) || value.g != "") {
            output.K(descriptor, 10, value.g)
        }
        if (output.g0(descriptor) || value.d != "") {
            output.K(descriptor, 11, value.d)
        }
        if (output.g0(descriptor) || value.n != "") {
            output.K(descriptor, 12, value.n)
        }
        if (output.g0(descriptor) || value.f != "") {
            output.K(descriptor, 13, value.f)
        }
        if (output.g0(descriptor) || value.b != "") {
            output.K(descriptor, 14, value.b)
        }
        output.M(descriptor)
    }
}
