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
object JoinResponseSerializer : GeneratedSerializer<JoinResponse> {
   override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.subscriptions.model.JoinResponse") {
      // Each field has a default, so no field is tracked for presence while decoding.
      element("eventCode", childSerializers()[0].descriptor, isOptional = true)
      element("mid", childSerializers()[1].descriptor, isOptional = true)
      element("email", childSerializers()[2].descriptor, isOptional = true)
   }
   
   override fun deserialize(decoder: Decoder): JoinResponse {
      val descriptor = descriptor
      val compositeDecoder = decoder.beginStructure(descriptor)
      var eventCode = 0
      var mid: String? = null
      var email: String? = null
      var notDone = true
      while (notDone) {
         when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
            -1 -> notDone = false
            0 -> eventCode = compositeDecoder.decodeIntElement(descriptor, 0)
            1 -> mid = compositeDecoder.decodeStringElement(descriptor, 1)
            2 -> email = compositeDecoder.decodeStringElement(descriptor, 2)
            else -> throw SerializationException("An unknown field for index $index")
         }
      }
      compositeDecoder.endStructure(descriptor)
      // Absent fields fall back to 0 and empty strings, the same defaults JoinResponse declares.
      return JoinResponse(
         eventCode = eventCode,
         mid = mid ?: "",
         email = email ?: ""
      )
   }
   
   /**
    * The order Int.serializer(), String.serializer(), String.serializer() follows field indices 0..2.
    */
   override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer(), String.serializer())
   override fun serialize(encoder: Encoder, value: JoinResponse) {
      val descriptor = descriptor
      val compositeEncoder = encoder.beginStructure(descriptor)
      // A field equal to its default is skipped unless shouldEncodeElementDefault returns true; decoding restores it, so
      // eventCode 0 round-trips as 0.
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.eventCode != 0) {
         compositeEncoder.encodeIntElement(descriptor, 0, value.eventCode)
      }
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.mid != "") {
         compositeEncoder.encodeStringElement(descriptor, 1, value.mid)
      }
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.email != "") {
         compositeEncoder.encodeStringElement(descriptor, 2, value.email)
      }
      compositeEncoder.endStructure(descriptor)
   }
}
