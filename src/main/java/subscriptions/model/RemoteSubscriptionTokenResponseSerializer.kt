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
object RemoteSubscriptionTokenResponseSerializer : GeneratedSerializer<RemoteSubscriptionTokenResponse> {
   override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.subscriptions.model.RemoteSubscriptionTokenResponse") {
      element("token", childSerializers()[0].descriptor, isOptional = true)
   }
   
   override fun deserialize(decoder: Decoder): RemoteSubscriptionTokenResponse {
      val descriptor = descriptor
      val compositeDecoder = decoder.beginStructure(descriptor)
      var token: String? = null
      var notDone = true
      while (notDone) {
         // Index -1 ends the loop; only index 0 is accepted.
         when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
            -1 -> notDone = false
            0 -> token = compositeDecoder.decodeStringElement(descriptor, 0)
            else -> throw SerializationException("An unknown field for index $index")
         }
      }
      compositeDecoder.endStructure(descriptor)
      // A missing token decodes as an empty string, matching the class default.
      return RemoteSubscriptionTokenResponse(token = token ?: "")
   }
   
   override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())
   override fun serialize(encoder: Encoder, value: RemoteSubscriptionTokenResponse) {
      val descriptor = descriptor
      val compositeEncoder = encoder.beginStructure(descriptor)
      // An empty token is omitted unless shouldEncodeElementDefault returns true; decoding then yields an empty token
      // again.
      if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.token != "") {
         compositeEncoder.encodeStringElement(descriptor, 0, value.token)
      }
      compositeEncoder.endStructure(descriptor)
   }
   
}
