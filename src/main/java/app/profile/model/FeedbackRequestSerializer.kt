/*
 * Encodes and decodes FeedbackRequest with four optional elements, dealId, feedback, rating and
 * orderId, in one index order shared by the descriptor, childSerializers, the decode branches and
 * the encode calls. Decoding accepts the keys in any order and puts the class defaults in place of
 * missing ones. Encoding leaves out fields equal to their defaults unless the format requests
 * defaults.
 */
package app.profile.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import X7.g0_2 as PluginGeneratedSerialDescriptor
import T7.j_2 as UnknownFieldException

@OptIn(InternalSerializationApi::class)
object FeedbackRequestSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<FeedbackRequest> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.example.m.features.profile.model.FeedbackRequest",
            this,
            4
        ).apply {
            // Marking the elements optional lets a payload carry any subset of the four keys.
            addElement("dealId", true)
            addElement("feedback", true)
            addElement("rating", true)
            addElement("orderId", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            String.serializer()
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): FeedbackRequest {
        val descriptor = descriptor
        val decoder0 = decoder.beginStructure(descriptor)

        var dealId: String? = null
        var feedback: String? = null
        var rating: Int? = null
        var orderId: String? = null
        var doDecode = true
        while (doDecode) {
            // Any index outside 0..3 that the decoder reports stops decoding with
            // UnknownFieldException, and a repeated key overwrites the earlier value.
            when (val index = decoder0.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    doDecode = false
                }

                0 -> {
                    dealId = decoder0.decodeStringElement(descriptor, 0)
                }

                1 -> {
                    feedback = decoder0.decodeStringElement(descriptor, 1)
                }

                2 -> {
                    rating = decoder0.decodeIntElement(descriptor, 2)
                }

                3 -> {
                    orderId = decoder0.decodeStringElement(descriptor, 3)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        decoder0.endStructure(descriptor)
        // Missing keys become empty strings and zero, so an input holding only rating 4 yields
        // FeedbackRequest("", "", 4, "").
        return FeedbackRequest(
            dealId ?: "",
            feedback ?: "",
            rating ?: 0,
            orderId ?: ""
        )
    }

    override fun serialize(encoder: Encoder, value: FeedbackRequest) {
        val descriptor = descriptor
        val encoder0 = encoder.beginStructure(descriptor)

        if (encoder0.shouldEncodeElementDefault(descriptor, 0) || value.dealId != "")
            encoder0.encodeStringElement(descriptor, 0, value.dealId)
        if (encoder0.shouldEncodeElementDefault(descriptor, 1) || value.feedback != "")
            encoder0.encodeStringElement(descriptor, 1, value.feedback)
        // A rating of 0 counts as the default and is left out, so FeedbackRequest(dealId = "d1",
        // rating = 0) encodes only dealId unless the format encodes defaults; decoding that output
        // still gives rating 0.
        if (encoder0.shouldEncodeElementDefault(descriptor, 2) || value.rating != 0)
            encoder0.encodeIntElement(descriptor, 2, value.rating)
        if (encoder0.shouldEncodeElementDefault(descriptor, 3) || value.orderId != "")
            encoder0.encodeStringElement(descriptor, 3, value.orderId)
        encoder0.endStructure(descriptor)
    }
}
