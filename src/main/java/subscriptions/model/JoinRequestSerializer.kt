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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object JoinRequestSerializer : GeneratedSerializer<JoinRequest> {
   override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.subscriptions.model.JoinRequest") {
      // Index 0 is affiliate and 1 is email, matching the decode branches and the encode calls.
      element("affiliate", childSerializers()[0].descriptor, isOptional = false)
      element("email", childSerializers()[1].descriptor, isOptional = false)
   }
   
   override fun deserialize(decoder: Decoder): JoinRequest {
      val descriptor = descriptor
      val compositeDecoder = decoder.beginStructure(descriptor)
      var affiliate: String? = null
      var email: String? = null
      // Bit 1 marks affiliate as seen and bit 2 marks email; 3 means both arrived.
      var seen = 0
      var notDone = true
      while (notDone) {
         // Index -1 ends the loop; any index outside 0..1 throws SerializationException.
         when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
            -1 -> notDone = false
            0 -> {
               affiliate = compositeDecoder.decodeStringElement(descriptor, 0)
               seen = seen or 1
            }
            1 -> {
               email = compositeDecoder.decodeStringElement(descriptor, 1)
               seen = seen or 2
            }
            else -> throw SerializationException("An unknown field for index $index")
         }
      }
      compositeDecoder.endStructure(descriptor)
      // Both fields are required
      if (3 != (seen and 3)) {
         throwMissingFieldException(seen, 3, descriptor)
      }
      return JoinRequest(affiliate = affiliate!!, email = email!!)
   }
   
   override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())
   override fun serialize(encoder: Encoder, value: JoinRequest) {
      val descriptor = descriptor
      val compositeEncoder = encoder.beginStructure(descriptor)
      // Both fields are always written, in descriptor index order.
      compositeEncoder.encodeStringElement(descriptor, 0, value.affiliate)
      compositeEncoder.encodeStringElement(descriptor, 1, value.email)
      compositeEncoder.endStructure(descriptor)
   }
   
}
