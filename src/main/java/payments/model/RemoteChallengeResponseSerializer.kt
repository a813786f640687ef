/*
 * Reads and writes RemoteChallengeResponse one field at a time against a three-entry descriptor.
 * Decoding loops over the indices the composite reports, stores each value, sets that index's bit
 * in seen1 and then finishes the composite. It passes seen1 to the class's secondary constructor,
 * which puts empty defaults in place of fields whose bit is unset. Encoding opens a composite,
 * writes the fields in index order and closes it.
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

object RemoteChallengeResponseSerializer : E_2<RemoteChallengeResponse> {
    /**
     * Registration order 0 to 2 must match the when branches in b, the seen1 bits and the
     * childSerializers slots. The last two names are snake_case, unlike the property names.
     */
    override val descriptor: g_2 = g0_2("com.gogroopie.m.features.payments.model.RemoteChallengeResponse", this, 3).apply {
        j("transactionId", true)
        j("target_url", true)
        j("form_data", true)
    }

    override fun c(): Array<a_2<*>?> = arrayOf(
        r0_2.a,
        r0_2.a,
        RemoteChallengeResponse.childSerializers[2]
    )

    override fun b(decoder: b_2): RemoteChallengeResponse {
        val descriptor = this.descriptor
        val composite = decoder.d(descriptor)
        val childSerializers = RemoteChallengeResponse.childSerializers
        var transactionId: String? = null
        var targetUrl: String? = null
        var formData: Map<String, String>? = null
        var seen1 = 0
        var shouldContinue = true
        while (shouldContinue) {
            val index = composite.f(descriptor)
            when (index) {
                -1 -> shouldContinue = false
                0 -> {
                    transactionId = composite.h(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    targetUrl = composite.h(descriptor, 1)
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    formData = composite.j(descriptor, 2, childSerializers[2], formData) as Map<String, String>?
                    seen1 = seen1 or 0x00000004
                }
                else -> throw j_2(index)
            }
        }
        composite.o(descriptor)
        // Example: input carrying only target_url leaves seen1 at 2, so transactionId becomes ""
        // and formData becomes an empty map.
        return RemoteChallengeResponse(seen1, transactionId, targetUrl, formData)
    }

    override fun d(encoder: v0_2, value: RemoteChallengeResponse) {
        val localDesc = descriptor
        val output = encoder.f(localDesc)
        // A field is skipped when it equals its constructor default, unless g0 returns true for
        // this descriptor. A value with only targetUrl set writes just index 1.
        if (output.g0(localDesc) || value.transactionId != "") {
            output.K(localDesc, 0, value.transactionId)
        }
        if (output.g0(localDesc) || value.targetUrl != "") {
            output.K(localDesc, 1, value.targetUrl)
        }
        if (output.g0(localDesc) || value.formData != emptyMap<String, String>()) {
            output.G(localDesc, 2, RemoteChallengeResponse.childSerializers[2], value.formData)
        }
        output.M(localDesc)
    }

    override fun a(): Array<a_2<*>?> = e0_2.b
}
