/*
 * Converts JoinRequest to and from a two-field structure, with affiliate at index 0 and email at
 * index 1 in the descriptor. Methods b and d address the fields only by those indexes. Decoding
 * takes fields in whatever order the loop returns them and then checks that both arrived. Encoding
 * always writes both fields and then closes with M.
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

object JoinRequestSerializer : E_2<JoinRequest> {
   override val descriptor: g_2 = g0_2(
      "com.gogroopie.m.features.subscriptions.model.JoinRequest",
      JoinRequestSerializer, 2
   ).apply {
      j("affiliate", false)
      j("email", false)
   }
   
   override fun a(): Array<a_2<*>> = e0_2.b
   
   override fun b(decoder: b_2): JoinRequest {
      val descriptor = descriptor
      val compositeDecoder = decoder.d(descriptor)
      var affiliate: String? = null
      var email: String? = null
      // Bitmask of fields read: 1 for affiliate, 2 for email. Example: if only email is read, seen
      // is 2, and 2 and 3 is 2, which differs from 3, so e0_2.g receives seen=2 with the expected
      // mask 3.
      var seen = 0
      var notDone = true
      while (notDone) {
         when (val index = compositeDecoder.f(descriptor)) {
            -1 -> notDone = false
            0 -> {
               affiliate = compositeDecoder.h(descriptor, 0)
               seen = seen or 1
            }
            1 -> {
               email = compositeDecoder.h(descriptor, 1)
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
      return JoinRequest(affiliate = affiliate!!, email = email!!)
   }
   
   override fun c(): Array<a_2<*>> = arrayOf(r0_2, r0_2)
   override fun d(encoder: v0_2, value: JoinRequest) {
      val descriptor = descriptor
      val compositeEncoder = encoder.f(descriptor)
      compositeEncoder.K(descriptor, 0, value.affiliate)
      compositeEncoder.K(descriptor, 1, value.email)
      compositeEncoder.M(descriptor)
   }
   
}
