/*
 * Converts JoinResponse to and from a three-field structure with eventCode, mid and email at
 * indexes 0, 1 and 2, all flagged true in the descriptor. Decoding starts each field at its
 * default and overwrites only the fields that arrive, so nothing is checked for presence. Encoding
 * skips any field still at its default unless g0 reports true.
 */
package subscriptions.model

import T7.a_2
import T7.j_2
import V7.g_2
import W7.b_2
import X7.E_2
import X7.L_2
import X7.e0_2
import X7.g0_2
import X7.r0_2
import i5.v0_2

object JoinResponseSerializer : E_2<JoinResponse> {
   override val descriptor: g_2 = g0_2(
      "com.gogroopie.m.features.subscriptions.model.JoinResponse",
      JoinResponseSerializer, 3
   ).apply {
      j("eventCode", true)
      j("mid", true)
      j("email", true)
   }
   
   override fun a(): Array<a_2<*>> = e0_2.b
   
   override fun b(decoder: b_2): JoinResponse {
      val descriptor = descriptor
      val compositeDecoder = decoder.d(descriptor)
      var eventCode = 0
      var mid: String? = null
      var email: String? = null
      var notDone = true
      while (notDone) {
         when (val index = compositeDecoder.f(descriptor)) {
            -1 -> notDone = false
            0 -> eventCode = compositeDecoder.a(descriptor, 0)
            1 -> mid = compositeDecoder.h(descriptor, 1)
            2 -> email = compositeDecoder.h(descriptor, 2)
            else -> throw j_2(index)
         }
      }
      compositeDecoder.o(descriptor)
      return JoinResponse(
         eventCode = eventCode,
         mid = mid ?: "",
         email = email ?: ""
      )
   }
   
   override fun c(): Array<a_2<*>> = arrayOf(L_2, r0_2, r0_2)
   override fun d(encoder: v0_2, value: JoinResponse) {
      val descriptor = descriptor
      val compositeEncoder = encoder.f(descriptor)
      // Example: JoinResponse(0, "m1", "") with g0 false writes only index 1; decoding that output
      // restores eventCode 0 and email "" from the starting values and null fallbacks in b.
      if (compositeEncoder.g0(descriptor) || value.eventCode != 0) {
         compositeEncoder.C(0, value.eventCode, descriptor)
      }
      if (compositeEncoder.g0(descriptor) || value.mid != "") {
         compositeEncoder.K(descriptor, 1, value.mid)
      }
      if (compositeEncoder.g0(descriptor) || value.email != "") {
         compositeEncoder.K(descriptor, 2, value.email)
      }
      compositeEncoder.M(descriptor)
   }
}
