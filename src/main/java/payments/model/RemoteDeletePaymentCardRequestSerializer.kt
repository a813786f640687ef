/*
 * Reads and writes RemoteDeletePaymentCardRequest, whose only field is reference at index 0.
 * Decoding sets bit 1 of seen1 when index 0 arrives and throws on any other index. It then leaves
 * the missing-field check to the data class's seen1 constructor.
 */
package payments.model

import T7.a_2
import T7.j_2
import V7.g_2
import W7.b_2
import X7.E_2
import X7.e0_2
import X7.g0_2
import X7.r0_2
import i5.v0_2

object RemoteDeletePaymentCardRequestSerializer : E_2<RemoteDeletePaymentCardRequest> {
    override val descriptor: g_2 = g0_2("com.gogroopie.m.features.payments.model.RemoteDeletePaymentCardRequest", this, 1).apply {
        // Registered with false, unlike every field in the other serializers here. If index 0
        // never arrives, the seen1 constructor calls e0_2.g instead of reading reference.
        j("reference", false)
    }

    override fun c(): Array<a_2<*>?> = arrayOf(
        r0_2.a,
    )

    override fun b(decoder: b_2): RemoteDeletePaymentCardRequest {
        val descriptor = this.descriptor
        val composite = decoder.d(descriptor)
        var reference: String? = null
        var seen1 = 0
        var shouldContinue = true
        while (shouldContinue) {
            val index = composite.f(descriptor)
            when (index) {
                -1 -> shouldContinue = false
                0 -> {
                    reference = composite.h(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                else -> throw j_2(index)
            }
        }
        composite.o(descriptor)
        return RemoteDeletePaymentCardRequest(seen1, reference)
    }

    override fun d(encoder: v0_2, value: RemoteDeletePaymentCardRequest) {
        val localDesc = descriptor
        val output = encoder.f(localDesc)
        // Written without any default check, so an empty reference is still emitted.
        output.K(localDesc, 0, value.reference)
        output.M(localDesc)
    }

    override fun a(): Array<a_2<*>?> = e0_2.b
}
