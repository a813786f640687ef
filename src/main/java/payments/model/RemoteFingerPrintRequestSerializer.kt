/*
 * Reads and writes RemoteFingerPrintRequest as a five-element structure whose names and indexes
 * come from the descriptor built in init. Decoding tracks read elements in a bit set and hands it
 * to the request's secondary constructor, which throws if transactionId, appsRequestData or
 * buy_data never arrived. Encoding always writes those three. It drops token and
 * threeDSServerTransID when they are empty, unless the format encodes defaults.
 */
package payments.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import T7.j_2 as UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import X7.g0_2 as PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object RemoteFingerPrintRequestSerializer : GeneratedSerializer<RemoteFingerPrintRequest> {
    override val descriptor: SerialDescriptor

        /**
         * Order follows the element indexes. Entry 3 is wrapped as nullable so that a null
         * appsRequestData can be read and written.
         */
        public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            RemoteFingerPrintRequestDataSerializer.nullable,
            RemotePaymentBuyDataSerializer)

    public override fun deserialize(decoder: Decoder): RemoteFingerPrintRequest {
          val descriptor = descriptor
          val compositeDecoder = decoder.beginStructure(descriptor)
          var token: String? = null
          var transactionId: String? = null
          var threeDSServerTransID: String? = null
          var appsRequestData: RemoteFingerPrintRequestData? = null
          var buyData: RemotePaymentBuyData? = null
          // Bit n is set once element n has been read.
          var i = 0
          var reading = true
          while (reading) {
            // -1 ends the loop. Elements may come in any order, and an index outside 0 to 4
            // throws.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
              0 -> {
                token = compositeDecoder.decodeStringElement(descriptor, 0)
                i = i or 0x1
              }
              1 -> {
                transactionId = compositeDecoder.decodeStringElement(descriptor, 1)
                i = i or 0x2
              }
              2 -> {
                threeDSServerTransID = compositeDecoder.decodeStringElement(descriptor, 2)
                i = i or 0x4
              }
              3 -> {
                // Accepts an explicit null. Bit 0x8 is still set, so a null value counts as
                // present for the constructor's required check.
                appsRequestData = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, RemoteFingerPrintRequestDataSerializer, appsRequestData)
                i = i or 0x8
              }
              4 -> {
                buyData = compositeDecoder.decodeSerializableElement(descriptor, 4, RemotePaymentBuyDataSerializer, buyData)
                i = i or 0x10
              }
              -1 -> reading = false
              else -> throw UnknownFieldException(index)
            }
          }
          compositeDecoder.endStructure(descriptor)
          // For input holding only transactionId, appsRequestData and buy_data, i = 0x2 + 0x8 +
          // 0x10 = 0x1a. That passes the constructor check and leaves token and
          // threeDSServerTransID empty.
          return RemoteFingerPrintRequest(i, token, transactionId, threeDSServerTransID, appsRequestData, buyData)

      }

    public override fun serialize(encoder: Encoder, value: RemoteFingerPrintRequest) {
          val descriptor = descriptor
          val compositeEncoder = encoder.beginStructure(descriptor)
          if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.token != "") compositeEncoder.encodeStringElement(descriptor, 0, value.token)
          // A required element with no default, so it is always written.
          compositeEncoder.encodeStringElement(descriptor, 1, value.transactionId)
          if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.threeDSServerTransID != "") compositeEncoder.encodeStringElement(descriptor, 2, value.threeDSServerTransID)
          // Written even when null, because the element has no default and decoding requires its
          // bit.
          compositeEncoder.encodeNullableSerializableElement(descriptor, 3, RemoteFingerPrintRequestDataSerializer, value.appsRequestData)
          compositeEncoder.encodeSerializableElement(descriptor, 4, RemotePaymentBuyDataSerializer, value.buyData)
          compositeEncoder.endStructure(descriptor)
      }

    init {
      val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.gogroopie.m.features.payments.model.RemoteFingerPrintRequest", this, 5)
      pluginGeneratedSerialDescriptor.addElement("token", true)
      pluginGeneratedSerialDescriptor.addElement("transactionId", false)
      pluginGeneratedSerialDescriptor.addElement("threeDSServerTransID", true)
      pluginGeneratedSerialDescriptor.addElement("appsRequestData", false)
      // This serial name matches @SerialName on buyData, so the wire key is buy_data, not the
      // property name.
      pluginGeneratedSerialDescriptor.addElement("buy_data", false)
      descriptor = pluginGeneratedSerialDescriptor.apply {}
    }
}
