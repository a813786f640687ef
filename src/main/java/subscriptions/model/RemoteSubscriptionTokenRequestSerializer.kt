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
object RemoteSubscriptionTokenRequestSerializer : GeneratedSerializer<RemoteSubscriptionTokenRequest> {
   override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.subscriptions.model.RemoteSubscriptionTokenRequest") {
      element("email", childSerializers()[0].descriptor, isOptional = false)
      element("mid", childSerializers()[1].descriptor, isOptional = false)
   }
   
   override fun deserialize(decoder: Decoder): RemoteSubscriptionTokenRequest {
      val descriptor = descriptor
      val compositeDecoder = decoder.beginStructure(descriptor)
      var email: String? = null
      var mid: String? = null
      // Bit 1 marks email as seen and bit 2 marks mid; 3 means both arrived.
      var seen = 0
      var notDone = true
      while (notDone) {
         // Index -1 ends the loop; an index other than 0 or 1 throws SerializationException.
         when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
            -1 -> notDone = false
            0 -> {
               email = compositeDecoder.decodeStringElement(descriptor, 0)
               seen = seen or 1
            }
            1 -> {
               mid = compositeDecoder.decodeStringElement(descriptor, 1)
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
      // The !! relies on the presence check above having seen both bits.
      return RemoteSubscriptionTokenRequest(email = email!!, mid = mid!!)
   }
   
   override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())
   override fun serialize(encoder: Encoder, value: RemoteSubscriptionTokenRequest) {
      val descriptor = descriptor
      val compositeEncoder = encoder.beginStructure(descriptor)
      // Both fields are always written, email then mid, with no skipping of defaults.
      compositeEncoder.encodeStringElement(descriptor, 0, value.email)
      compositeEncoder.encodeStringElement(descriptor, 1, value.mid)
      compositeEncoder.endStructure(descriptor)
   }
   
}
