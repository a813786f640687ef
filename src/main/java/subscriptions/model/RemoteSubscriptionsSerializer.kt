/*
 * Converts RemoteSubscriptions to and from a twelve-field structure. Ten fields use r0_2 or L_2,
 * matching their String or Int types. Segments and categories instead use the element serializers
 * at slots 3 and 4 of RemoteSubscriptions.serializers, in c, b and d alike. Every field is flagged
 * true. Decoding substitutes empty strings, an empty map or list, or zero for anything absent.
 * Encoding leaves out values equal to those defaults unless g0 reports true.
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

object RemoteSubscriptionsSerializer : E_2<RemoteSubscriptions> {
   override val descriptor: g_2 = g0_2(
      "com.gogroopie.m.features.subscriptions.model.RemoteSubscriptions",
      RemoteSubscriptionsSerializer, 12
   ).apply {
      // Serial names such as first_name, break_until and no_intent differ from the Kotlin property
      // names. Methods b and d refer to fields only by the numbers 0 to 11, in the same order as
      // listed here, so this list and those numbers must change together.
      j("mid", true)
      j("email", true)
      j("summary", true)
      j("segments", true)
      j("categories", true)
      j("gender", true)
      j("affiliate", true)
      j("first_name", true)
      j("last_name", true)
      j("hbq", true)
      j("break_until", true)
      j("no_intent", true)
   }
   
   override fun a(): Array<a_2<*>> = e0_2.b
   
   override fun b(decoder: b_2): RemoteSubscriptions {
      val descriptor = descriptor
      val compositeDecoder = decoder.d(descriptor)
      // Slots 3 and 4 of this array decode segments and categories; the value decoded so far for
      // that field is passed to j as its last argument.
      val cSerializers: Array<a_2<*>> = RemoteSubscriptions.serializers
      var mid: String? = null
      var email: String? = null
      var summary: String? = null
      var segments: Map<Int, Int>? = null
      var categories: List<String>? = null
      var gender: String? = null
      var affiliate: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var hbq: String? = null
      var noIntent = 0
      // Both Int fields start at 0, the value d treats as the default, so an absent break_until or
      // no_intent decodes to 0 and is omitted again when re-encoded with g0 false.
      var breakUntil = 0
      var notDone = true
      while (notDone) {
         when (val index = compositeDecoder.f(descriptor)) {
            -1 -> notDone = false
            0 -> mid = compositeDecoder.h(descriptor, 0)
            1 -> email = compositeDecoder.h(descriptor, 1)
            2 -> summary = compositeDecoder.h(descriptor, 2)
            3 -> segments = compositeDecoder.j(descriptor, 3, cSerializers[3], segments) as Map<Int, Int>?
            4 -> categories = compositeDecoder.j(descriptor, 4, cSerializers[4], categories) as List<String>?
            5 -> gender = compositeDecoder.h(descriptor, 5)
            6 -> affiliate = compositeDecoder.h(descriptor, 6)
            7 -> firstName = compositeDecoder.h(descriptor, 7)
            8 -> lastName = compositeDecoder.h(descriptor, 8)
            9 -> hbq = compositeDecoder.h(descriptor, 9)
            // Index 10 is break_until and index 11 is no_intent, matching the descriptor, even
            // though the local variables are declared in the reverse order.
            10 -> breakUntil = compositeDecoder.a(descriptor, 10)
            11 -> noIntent = compositeDecoder.a(descriptor, 11)
            else -> throw j_2(index)
         }
      }
      compositeDecoder.o(descriptor)
      return RemoteSubscriptions(
         mid = mid ?: "",
         email = email ?: "",
         summary = summary ?: "",
         segments = segments ?: emptyMap(),
         categories = categories ?: emptyList(),
         gender = gender ?: "",
         affiliate = affiliate ?: "",
         firstName = firstName ?: "",
         lastName = lastName ?: "",
         hbq = hbq ?: "",
         breakUntil = breakUntil,
         noIntend = noIntent
      )
   }
   
   override fun c(): Array<a_2<*>> = arrayOf(
      r0_2,
      r0_2,
      r0_2,
      RemoteSubscriptions.serializers[3],
      RemoteSubscriptions.serializers[4],
      r0_2,
      r0_2,
      r0_2,
      r0_2,
      r0_2,
      L_2,
      L_2
   )
   
   override fun d(encoder: v0_2, value: RemoteSubscriptions) {
      val descriptor = descriptor
      val compositeEncoder = encoder.f(descriptor)
      val companion = RemoteSubscriptions.Companion
      if (compositeEncoder.g0(descriptor) || value.mid != "") {
         compositeEncoder.K(descriptor, 0, value.mid)
      }
      if (compositeEncoder.g0(descriptor) || value.email != "") {
         compositeEncoder.K(descriptor, 1, value.email)
      }
      if (compositeEncoder.g0(descriptor) || value.summary != "") {
         compositeEncoder.K(descriptor, 2, value.summary)
      }
      // The comparison is by content, so any empty map is omitted, not only the emptyMap instance;
      // the categories check below works the same way for lists.
      if (compositeEncoder.g0(descriptor) || value.segments != emptyMap<Int, Int>()) {
         compositeEncoder.G(descriptor, 3, RemoteSubscriptions.serializers[3], value.segments)
      }
      if (compositeEncoder.g0(descriptor) || value.categories != emptyList<String>()) {
         compositeEncoder.G(descriptor, 4, RemoteSubscriptions.serializers[4], value.categories)
      }
      if (compositeEncoder.g0(descriptor) || value.gender != "") {
         compositeEncoder.K(descriptor, 5, value.gender)
      }
      if (compositeEncoder.g0(descriptor) || value.affiliate != "") {
         compositeEncoder.K(descriptor, 6, value.affiliate)
      }
      if (compositeEncoder.g0(descriptor) || value.firstName != "") {
         compositeEncoder.K(descriptor, 7, value.firstName)
      }
      if (compositeEncoder.g0(descriptor) || value.lastName != "") {
         compositeEncoder.K(descriptor, 8, value.lastName)
      }
      if (compositeEncoder.g0(descriptor) || value.hbq != "") {
         compositeEncoder.K(descriptor, 9, value.hbq)
      }
      if (compositeEncoder.g0(descriptor) || value.breakUntil != 0) {
         compositeEncoder.C(10, value.breakUntil, descriptor)
      }
      if (compositeEncoder.g0(descriptor) || value.noIntend != 0) {
         compositeEncoder.C(11, value.noIntend, descriptor)
      }
      compositeEncoder.M(descriptor)
   }
   
}
