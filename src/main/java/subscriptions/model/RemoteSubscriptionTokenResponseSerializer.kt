/*
 * Converts RemoteSubscriptionTokenResponse to and from a one-field structure holding token at
 * index 0, flagged true in the descriptor. A missing token decodes as the empty string. Encoding
 * omits an empty token unless g0 reports true, so an empty token and an absent one read back the
 * same.
 */
package subscriptions.model

import T7.a_2
import T7.j_2
import V7.g_2
import W7.b_2
import X7.E_2
import X7.e0_2
import X7.g0_2
import X7.r0_2
import i5.v0_2

object RemoteSubscriptionTokenResponseSerializer : E_2<RemoteSubscriptionTokenResponse> {
   override val descriptor: g_2 = g0_2(
      "com.gogroopie.m.features.subscriptions.model.RemoteSubscriptionTokenResponse",
      RemoteSubscriptionTokenResponseSerializer, 1
   ).apply {
      j("token", true)
   }
   
   override fun a(): Array<a_2<*>> = e0_2.b
   
   override fun b(decoder: b_2): RemoteSubscriptionTokenResponse {
      val descriptor = descriptor
      val compositeDecoder = decoder.d(descriptor)
      var token: String? = null
      var notDone = true
      while (notDone) {
         when (val index = compositeDecoder.f(descriptor)) {
            -1 -> notDone = false
            0 -> token = compositeDecoder.h(descriptor, 0)
            else -> throw j_2(index)
         }
      }
      compositeDecoder.o(descriptor)
      return RemoteSubscriptionTokenResponse(token = token ?: "")
   }
   
   override fun c(): Array<a_2<*>> = arrayOf(r0_2)
   override fun d(encoder: v0_2, value: RemoteSubscriptionTokenResponse) {
      val descriptor = descriptor
      val compositeEncoder = encoder.f(descriptor)
      // Example: the token "abc" is written at index 0, while "" with g0 false writes nothing, and
      // b then returns "" through its null fallback.
      if (compositeEncoder.g0(descriptor) || value.token != "") {
         compositeEncoder.K(descriptor, 0, value.token)
      }
      compositeEncoder.M(descriptor)
   }
   
}
