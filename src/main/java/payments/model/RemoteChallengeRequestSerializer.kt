/*
 * Converts RemoteChallengeRequest to and from a structure of four optional strings and a nested
 * buy-data object. Element indexes 0 to 4 come from the descriptor's order, and childSerializers,
 * serialize and deserialize all use the same positions, so reordering one of them without the
 * others mismatches fields. On write, each field equal to its default is skipped unless the format
 * asks for defaults. On read, any field not seen takes that same default, so an omitted field and
 * a default one cannot be told apart.
 */
package payments.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import T7.j_2 as UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object RemoteChallengeRequestSerializer : GeneratedSerializer<RemoteChallengeRequest> {
    override fun childSerializers(): Array<KSerializer<*>> {
        // The order matches the descriptor: four strings at indexes 0 to 3 and buy data at 4.
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), RemotePaymentBuyData.serializer())
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.payments.model.RemoteChallengeRequest") {
        element("threeDS2Token", String.serializer().descriptor, isOptional = true)
        element("transStatus", String.serializer().descriptor, isOptional = true)
        element("transactionId", String.serializer().descriptor, isOptional = true)
        element("threeDSServerTransID", String.serializer().descriptor, isOptional = true)
        // The wire name is buy_data while the property is buyData, so changing this name changes
        // what is read and written.
        element("buy_data", RemotePaymentBuyData.serializer().descriptor, isOptional = true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: RemoteChallengeRequest) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0)
                || value.threeDS2Token != "") {
                encodeStringElement(descriptor, 0, value.threeDS2Token)
            }
            if (shouldEncodeElementDefault(descriptor, 1)
                || value.transStatus != "") {
                encodeStringElement(descriptor, 1, value.transStatus)
            }
            if (shouldEncodeElementDefault(descriptor, 2)
                || value.transactionId != "") {
                encodeStringElement(descriptor, 2, value.transactionId)
            }
            if (shouldEncodeElementDefault(descriptor, 3)
                || value.threeDSServerTransID != "") {
                encodeStringElement(descriptor, 3, value.threeDSServerTransID)
            }
            // Compares against a freshly built default instance, which relies on
            // RemotePaymentBuyData's equals; when every buy data field is at its default, the
            // whole object is left out.
            if (shouldEncodeElementDefault(descriptor, 4)
                || value.buyData != RemotePaymentBuyData()) {
                encodeSerializableElement(descriptor, 4, RemotePaymentBuyData.serializer(), value.buyData)
            }
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): RemoteChallengeRequest {
        val decoderDelegation: CompositeDecoder = decoder.beginStructure(descriptor)
        var threeDS2Token: String? = null
        var transStatus: String? = null
        var transactionId: String? = null
        var threeDSServerTransID: String? = null
        // Null means not seen yet; after the loop, each null is replaced by the constructor's
        // default.
        var buyData: RemotePaymentBuyData? = null
        loop@ while (true) {
            // Any index outside 0 to 4 raises an exception instead of being skipped.
            when (val i = decoderDelegation.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> { break@loop }
                0 -> { threeDS2Token = decoderDelegation.decodeStringElement(descriptor, 0) }
                1 -> { transStatus = decoderDelegation.decodeStringElement(descriptor, 1) }
                2 -> { transactionId = decoderDelegation.decodeStringElement(descriptor, 2) }
                3 -> { threeDSServerTransID = decoderDelegation.decodeStringElement(descriptor, 3) }
                // The earlier buyData is passed as the previous value, so a format that merges
                // repeated elements can build on it; it is null the first time.
                4 -> { buyData = decoderDelegation.decodeSerializableElement(descriptor, 4, RemotePaymentBuyData.serializer(), buyData) }
                else -> throw UnknownFieldException(i)
            }
        }
        // Runs only after DECODE_DONE, which lets the decoder finish the object.
        decoderDelegation.endStructure(descriptor)
        // Example: input holding only transStatus "Y" yields transStatus "Y", three empty strings
        // and a default buy data.
        return RemoteChallengeRequest(
            threeDS2Token = threeDS2Token ?: "",
            transStatus = transStatus ?: "",
            transactionId = transactionId ?: "",
            threeDSServerTransID = threeDSServerTransID ?: "",
            buyData = buyData ?: RemotePaymentBuyData()
        )
    }
}
