package subscriptions.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object RemoteSubscriptionsSerializer : GeneratedSerializer<RemoteSubscriptions> {
   /**
    * Field indices 0..11 must match the decode branches, the order in childSerializers() and the encode calls.
    */
   override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.subscriptions.model.RemoteSubscriptions") {
      element("mid", childSerializers()[0].descriptor, isOptional = true)
      element("email", childSerializers()[1].descriptor, isOptional = true)
      element("summary", childSerializers()[2].descriptor, isOptional = true)
      element("segments", childSerializers()[3].descriptor, isOptional = true)
      element("categories", childSerializers()[4].descriptor, isOptional = true)
      element("gender", childSerializers()[5].descriptor, isOptional = true)
      element("affiliate", childSerializers()[6].descriptor, isOptional = true)
      element("first_name", childSerializers()[7].descriptor, isOptional = true)
      element("last_name", childSerializers()[8].descriptor, isOptional = true)
      element("hbq", childSerializers()[9].descriptor, isOptional = true)
      // The wire names first_name, last_name, break_until and no_intent differ from the Kotlin
      // property names.
      element("break_until", childSerializers()[10].descriptor, isOptional = true)
      element("no_intent", childSerializers()[11].descriptor, isOptional = true)
   }
   
   override fun deserialize(decoder: Decoder): RemoteSubscriptions {
      val descriptor = descriptor
      val compositeDecoder = decoder.beginStructure(descriptor)
      // Only indices 3 and 4 take element serializers from RemoteSubscriptions.serializers; the
      // other fields are read as plain strings or ints.
      val cSerializers: Array<KSerializer<*>?> = RemoteSubscriptions.serializers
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
      var breakUntil = 0
      var notDone = true
      while (notDone) {
         when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
            -1 -> notDone = false
            0 -> mid = compositeDecoder.decodeStringElement(descriptor, 0)
            1 -> email = compositeDecoder.decodeStringElement(descriptor, 1)
            2 -> summary = compositeDecoder.decodeStringElement(descriptor, 2)
            // The previous value is passed in, so a repeated key hands the earlier value to j.
            3 -> segments = compositeDecoder.decodeSerializableElement(descriptor, 3, cSerializers[3] as KSerializer<Any?>, segments) as Map<Int, Int>?
            4 -> categories = compositeDecoder.decodeSerializableElement(descriptor, 4, cSerializers[4] as KSerializer<Any?>, categories) as List<String>?
            5 -> gender = compositeDecoder.decodeStringElement(descriptor, 5)
            6 -> affiliate = compositeDecoder.decodeStringElement(descriptor, 6)
            7 -> firstName = compositeDecoder.decodeStringElement(descriptor, 7)
            8 -> lastName = compositeDecoder.decodeStringElement(descriptor, 8)
            9 -> hbq = compositeDecoder.decodeStringElement(descriptor, 9)
            10 -> breakUntil = compositeDecoder.decodeIntElement(descriptor, 10)
            11 -> noIntent = compositeDecoder.decodeIntElement(descriptor, 11)
            else -> throw SerializationException("An unknown field for index $index")
         }
      }
      compositeDecoder.endStructure(descriptor)
      // Absent strings become empty and absent collections become empty, matching the defaults the
      // encoder skips.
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
   
   /**
    * Entry i serializes field i, so segments and categories sit at 3 and 4, and the ints at 10 and
    * 11.
    */
   override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer(),
      String.serializer(),
      String.serializer(),
      RemoteSubscriptions.serializers[3]!!,
      RemoteSubscriptions.serializers[4]!!,
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      Int.serializer(),
      Int.serializer()
   )
   
   override fun serialize(encoder: Encoder, value: RemoteSubscriptions) {
      val descriptor = descriptor
      val compositeEncoder = encoder.beginStructure(descriptor)
      val companion = RemoteSubscriptions.Companion
      // Each field is written only if shouldEncodeElementDefault returns true or the value differs from its default; an
      // empty categories list is omitted and decodes back to emptyList().
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.mid != "") {
         compositeEncoder.encodeStringElement(descriptor, 0, value.mid)
      }
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.email != "") {
         compositeEncoder.encodeStringElement(descriptor, 1, value.email)
      }
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.summary != "") {
         compositeEncoder.encodeStringElement(descriptor, 2, value.summary)
      }
      // Map equality compares contents, so any empty map counts as the default, not only the
      // emptyMap instance.
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.segments != emptyMap<Int, Int>()) {
         compositeEncoder.encodeSerializableElement(descriptor, 3, RemoteSubscriptions.serializers[3] as KSerializer<Any?>, value.segments)
      }
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.categories != emptyList<String>()) {
         compositeEncoder.encodeSerializableElement(descriptor, 4, RemoteSubscriptions.serializers[4] as KSerializer<Any?>, value.categories)
      }
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.gender != "") {
         compositeEncoder.encodeStringElement(descriptor, 5, value.gender)
      }
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.affiliate != "") {
         compositeEncoder.encodeStringElement(descriptor, 6, value.affiliate)
      }
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.firstName != "") {
         compositeEncoder.encodeStringElement(descriptor, 7, value.firstName)
      }
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.lastName != "") {
         compositeEncoder.encodeStringElement(descriptor, 8, value.lastName)
      }
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.hbq != "") {
         compositeEncoder.encodeStringElement(descriptor, 9, value.hbq)
      }
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.breakUntil != 0) {
         compositeEncoder.encodeIntElement(descriptor, 10, value.breakUntil)
      }
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.noIntend != 0) {
         compositeEncoder.encodeIntElement(descriptor, 11, value.noIntend)
      }
      compositeEncoder.endStructure(descriptor)
   }
   
}
