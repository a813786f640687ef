package payments.model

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
object RemoteChallengeResponseSerializer : GeneratedSerializer<RemoteChallengeResponse> {
    /**
     * Wire names differ from property names for targetUrl and formData. The count 3 must equal the
     * number of element calls, and each index here is the one used in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.payments.model.RemoteChallengeResponse") {
        element("transactionId", childSerializers()[0].descriptor, isOptional = true)
        element("target_url", childSerializers()[1].descriptor, isOptional = true)
        element("form_data", childSerializers()[2].descriptor, isOptional = true)
    }

    /**
     * Order follows descriptor indexes 0 to 2. Index 2 reuses the map entry from childSerializers,
     * so this list, decoding and encoding stay in step.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        RemoteChallengeResponse.childSerializers[2]!!
    )

    override fun deserialize(decoder: Decoder): RemoteChallengeResponse {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = RemoteChallengeResponse.childSerializers
        var transactionId: String? = null
        var targetUrl: String? = null
        var formData: Map<String, String>? = null
        var seen1 = 0
        var shouldContinue = true
        while (shouldContinue) {
            val index = composite.decodeElementIndex(descriptor)
            // -1 ends the loop; any index above 2 throws SerializationException instead of being skipped.
            when (index) {
                -1 -> shouldContinue = false
                0 -> {
                    transactionId = composite.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    targetUrl = composite.decodeStringElement(descriptor, 1)
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    formData = composite.decodeSerializableElement(descriptor, 2, childSerializers[2] as KSerializer<Any?>, formData) as Map<String, String>?
                    seen1 = seen1 or 0x00000004
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        return RemoteChallengeResponse(seen1, transactionId, targetUrl, formData)
    }

    override fun serialize(encoder: Encoder, value: RemoteChallengeResponse) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        // A field equal to its default ("" or an empty map) is written only when shouldEncodeElementDefault returns true;
        // otherwise it is left out.
        if (output.shouldEncodeElementDefault(localDesc, 0) || value.transactionId != "") {
            output.encodeStringElement(localDesc, 0, value.transactionId)
        }
        if (output.shouldEncodeElementDefault(localDesc, 1) || value.targetUrl != "") {
            output.encodeStringElement(localDesc, 1, value.targetUrl)
        }
        if (output.shouldEncodeElementDefault(localDesc, 2) || value.formData != emptyMap<String, String>()) {
            output.encodeSerializableElement(localDesc, 2, RemoteChallengeResponse.childSerializers[2] as KSerializer<Any?>, value.formData)
        }
        output.endStructure(localDesc)
    }

}
