/*
 * Converts RemoteSubscriptionTokenRequest to and from a two-field structure, email at index 0 and
 * mid at index 1, the same indexes used in b, c and d. Decoding reads fields in whatever order the
 * loop returns them and then compares a bitmask with 3. Encoding writes both fields
 * unconditionally and closes with M.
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

object RemoteSubscriptionTokenRequestSerializer : E_2<RemoteSubscriptionTokenRequest> {
   override val descriptor: g_2 = g0_2(
      "com.gogroopie.m.features.subscriptions.model.RemoteSubscriptionTokenRequest",
      RemoteSubscriptionTokenRequestSerializer, 2
   ).apply {
      j("email", false)
      j("mid", false)
   }
   
   override fun a(): Array<a_2<*>> = e0_2.b
   
   override fun b(decoder: b_2): RemoteSubscriptionTokenRequest {
      val descriptor = descriptor
      val compositeDecoder = decoder.d(descriptor)
      var email: String? = null
      var mid: String? = null
      // Bit 1 records email and bit 2 records mid; reading mid twice still leaves 2, so a repeated
      // field never stands in for the other one. Example: an input with no fields leaves 0, which
      // is passed to e0_2.g with the mask 3.
      var seen = 0
      var notDone = true
      while (notDone) {
         when (val index = compositeDecoder.f(descriptor)) {
            -1 -> notDone = false
            0 -> {
               email = compositeDecoder.h(descriptor, 0)
               seen = seen or 1
            }
            1 -> {
               mid = compositeDecoder.h(descriptor, 1)
               seen = seen or 2
            }
            else -> throw j_2(index)
         }
      }
      compositeDecoder.o(descriptor)
      // Both fields are required
      if (3 != (seen and 3)) {
         e0_2.g(seen, 3, descriptor)
      }
      return RemoteSubscriptionTokenRequest(email = email!!, mid = mid!!)
   }
   
   override fun c(): Array<a_2<*>> = arrayOf(r0_2, r0_2)
   override fun d(encoder: v0_2, value: RemoteSubscriptionTokenRequest) {
      val descriptor = descriptor
      val compositeEncoder = encoder.f(descriptor)
      compositeEncoder.K(descriptor, 0, value.email)
      compositeEncoder.K(descriptor, 1, value.mid)
      compositeEncoder.M(descriptor)
   }
   
}
