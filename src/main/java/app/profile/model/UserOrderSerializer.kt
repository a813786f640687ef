/*
 * Reads and writes a UserOrder as a structure of fourteen optional elements whose indices 0 to 13
 * follow the constructor order. The descriptor fixes names and indices, and childSerializers lists
 * each element's primitive serializer in that same order. Both deserialize and serialize switch on
 * these indices. Decoding starts from the data class defaults and overwrites only the elements
 * that appear. Encoding skips any element still at its default unless the encoder asks for
 * defaults.
 */
@file:OptIn(InternalSerializationApi::class)

package app.profile.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import T7.j_2 as UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import X7.g0_2 as PluginGeneratedSerialDescriptor

object UserOrderSerializer : GeneratedSerializer<UserOrder> {
    /**
     * Each addElement call takes the next index, so moving or inserting a line shifts the indices
     * that deserialize, serialize and childSerializers rely on; true marks the element optional,
     * so input may omit it.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.gogroopie.m.features.profile.model.UserOrder", this, 14).apply {
            addElement("orderId", true)
            addElement("shortTitle", true)
            addElement("fullTitle", true)
            addElement("imageUrl", true)
            addElement("dealId", true)
            addElement("purchasedOn", true)
            addElement("validUntil", true)
            addElement("amount", true)
            addElement("actualPrice", true)
            addElement("code", true)
            addElement("redeemedOn", true)
            addElement("isIr", true)
            addElement("feedbackId", true)
            addElement("transactionId", true)
        }

    /**
     * UserOrder is not generic, so there are no type parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Entry i must match the type of descriptor element i; for example, index 7 (amount) is Double
     * and index 11 (isIr) is Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), Int.serializer(), Int.serializer(), Double.serializer(), Double.serializer(), String.serializer(), Int.serializer(), Boolean.serializer(), Int.serializer(), Int.serializer())

    override fun deserialize(decoder: Decoder): UserOrder {
        // Every structure opened here must be closed by endStructure before the object is built.
        val compositeDecoder = decoder.beginStructure(descriptor)
        var shouldDecode = true
        var index: Int
        // Locals start at the same defaults as the constructor, so an element that never arrives
        // keeps its default; if an index arrives twice, the later value wins.
        var orderId: String = ""
        var shortTitle: String = ""
        var fullTitle: String = ""
        var imageUrl: String = ""
        var dealId: String = ""
        var purchasedOn: Int = 0
        var validUntil: Int = 0
        var amount: Double = 0.0
        var actualPrice: Double = 0.0
        var code: String = ""
        var redeemedOn: Int = 0
        var isIr: Boolean = false
        var feedbackId: Int = 0
        var transactionId: Int = 0
        // Loops until the decoder reports DECODE_DONE, reading each element by the index it
        // returns rather than in a fixed order.
        while (shouldDecode) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            // Any index outside 0 to 13 that is not DECODE_DONE throws UnknownFieldException with
            // that index.
            when (index) {
                CompositeDecoder.DECODE_DONE -> shouldDecode = false
                0 -> orderId = compositeDecoder.decodeStringElement(descriptor, 0)
                1 -> shortTitle = compositeDecoder.decodeStringElement(descriptor, 1)
                2 -> fullTitle = compositeDecoder.decodeStringElement(descriptor, 2)
                3 -> imageUrl = compositeDecoder.decodeStringElement(descriptor, 3)
                4 -> dealId = compositeDecoder.decodeStringElement(descriptor, 4)
                5 -> purchasedOn = compositeDecoder.decodeIntElement(descriptor, 5)
                6 -> validUntil = compositeDecoder.decodeIntElement(descriptor, 6)
                7 -> amount = compositeDecoder.decodeDoubleElement(descriptor, 7)
                8 -> actualPrice = compositeDecoder.decodeDoubleElement(descriptor, 8)
                9 -> code = compositeDecoder.decodeStringElement(descriptor, 9)
                10 -> redeemedOn = compositeDecoder.decodeIntElement(descriptor, 10)
                11 -> isIr = compositeDecoder.decodeBooleanElement(descriptor, 11)
                12 -> feedbackId = compositeDecoder.decodeIntElement(descriptor, 12)
                13 -> transactionId = compositeDecoder.decodeIntElement(descriptor, 13)
                else -> throw UnknownFieldException(index)
            }
        }
        // Runs only after the loop ends, so the decoder can finish the structure; the UserOrder is
        // built only after that.
        compositeDecoder.endStructure(descriptor)
        return UserOrder(orderId, shortTitle, fullTitle, imageUrl, dealId, purchasedOn, validUntil, amount, actualPrice, code, redeemedOn, isIr, feedbackId, transactionId)
    }

    /**
     * Each element is written only when shouldEncodeElementDefault is true for its index or the
     * value differs from its declared default, so a fresh UserOrder() may produce an empty
     * structure.
     */
    override fun serialize(encoder: Encoder, `value`: UserOrder) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || `value`.orderId != "") {
            compositeEncoder.encodeStringElement(descriptor, 0, `value`.orderId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || `value`.shortTitle != "") {
            compositeEncoder.encodeStringElement(descriptor, 1, `value`.shortTitle)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || `value`.fullTitle != "") {
            compositeEncoder.encodeStringElement(descriptor, 2, `value`.fullTitle)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || `value`.imageUrl != "") {
            compositeEncoder.encodeStringElement(descriptor, 3, `value`.imageUrl)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || `value`.dealId != "") {
            compositeEncoder.encodeStringElement(descriptor, 4, `value`.dealId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || `value`.purchasedOn != 0) {
            compositeEncoder.encodeIntElement(descriptor, 5, `value`.purchasedOn)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || `value`.validUntil != 0) {
            compositeEncoder.encodeIntElement(descriptor, 6, `value`.validUntil)
        }
        // compareTo is used instead of !=, so -0.0 counts as different from 0.0 and is written,
        // and NaN also compares unequal and is written; only a positive zero is skipped.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || `value`.amount.compareTo(0.0) != 0) {
            compositeEncoder.encodeDoubleElement(descriptor, 7, `value`.amount)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || `value`.actualPrice.compareTo(0.0) != 0) {
            compositeEncoder.encodeDoubleElement(descriptor, 8, `value`.actualPrice)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || `value`.code != "") {
            compositeEncoder.encodeStringElement(descriptor, 9, `value`.code)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || `value`.redeemedOn != 0) {
            compositeEncoder.encodeIntElement(descriptor, 10, `value`.redeemedOn)
        }
        // For the Boolean the default is false, so without default encoding only true is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || `value`.isIr) {
            compositeEncoder.encodeBooleanElement(descriptor, 11, `value`.isIr)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || `value`.feedbackId != 0) {
            compositeEncoder.encodeIntElement(descriptor, 12, `value`.feedbackId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) || `value`.transactionId != 0) {
            compositeEncoder.encodeIntElement(descriptor, 13, `value`.transactionId)
        }
        // Closes the structure opened at the top of serialize; every element call must come before
        // it.
        compositeEncoder.endStructure(descriptor)
    }
}
