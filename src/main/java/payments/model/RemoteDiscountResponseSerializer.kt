/*
 * Reads and writes RemoteDiscountResponse through a five-entry descriptor: a double amount, three
 * int fields and the string discount_type. Decoding keeps typed locals and records each index it
 * reads as a bit in seen1. It ends the composite and passes seen1 with all five locals to the
 * class's seen1 constructor. Encoding skips any field equal to zero or "" unless g0 returns true,
 * and writes the rest in index order.
 */
package payments.model

import T7.a_2
import T7.j_2
import V7.g_2
import W7.b_2
import X7.E_2
import X7.L_2
import X7.v_2
import X7.e0_2
import X7.g0_2
import X7.r0_2
import i5.v0_2

object RemoteDiscountResponseSerializer : E_2<RemoteDiscountResponse> {
    override val descriptor: g_2 = g0_2("com.gogroopie.m.features.payments.model.RemoteDiscountResponse", this, 5).apply {
        j("amount", true)
        j("expiry_date", true)
        j("minimum_quantity", true)
        j("maximum_quantity", true)
        j("discount_type", true)
    }

    override fun c(): Array<a_2<*>?> = arrayOf(
        v_2.a,
        L_2.a,
        L_2.a,
        L_2.a,
        r0_2.a,
    )

    override fun b(decoder: b_2): RemoteDiscountResponse {
        val descriptor = this.descriptor
        val composite = decoder.d(descriptor)
        // Int and double locals start at 0 and 0.0, and discountType starts at null. All are
        // passed to the constructor as they stand, whether or not their index was read.
        var amount = 0.0
        var expiryDate = 0
        var minimumQuantity = 0
        var maximumQuantity = 0
        var discountType: String? = null
        var seen1 = 0
        var shouldContinue = true
        while (shouldContinue) {
            val index = composite.f(descriptor)
            when (index) {
                -1 -> shouldContinue = false
                0 -> {
                    amount = composite.D(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    expiryDate = composite.a(descriptor, 1)
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    minimumQuantity = composite.a(descriptor, 2)
                    seen1 = seen1 or 0x00000004
                }
                3 -> {
                    maximumQuantity = composite.a(descriptor, 3)
                    seen1 = seen1 or 0x00000008
                }
                4 -> {
                    discountType = composite.h(descriptor, 4)
                    // Bit 0x10 belongs to index 4, so an input with all five fields gives seen1
                    // 0x1F.
                    seen1 = seen1 or 0x00000010
                }
                else -> throw j_2(index)
            }
        }
        composite.o(descriptor)
        return RemoteDiscountResponse(seen1, amount, expiryDate, minimumQuantity, maximumQuantity, discountType)
    }

    override fun d(encoder: v0_2, value: RemoteDiscountResponse) {
        val localDesc = descriptor
        val output = encoder.f(localDesc)
        // compareTo ranks -0.0 below 0.0 and NaN above it, so both are written. Only a positive
        // zero amount is skipped when g0 returns false.
        if (output.g0(localDesc) || value.amount.compareTo(0.0) != 0) {
            output.v(localDesc, 0, value.amount)
        }
        if (output.g0(localDesc) || value.expiryDate != 0) {
            // For the int fields the index comes first and the descriptor last, the reverse of the
            // v and K calls.
            output.C(1, value.expiryDate, localDesc)
        }
        if (output.g0(localDesc) || value.minimumQuantity != 0) {
            output.C(2, value.minimumQuantity, localDesc)
        }
        if (output.g0(localDesc) || value.maximumQuantity != 0) {
            output.C(3, value.maximumQuantity, localDesc)
        }
        if (output.g0(localDesc) || value.discountType != "") {
            output.K(localDesc, 4, value.discountType)
        }
        output.M(localDesc)
    }

    override fun a(): Array<a_2<*>?> = e0_2.b
}
