/*
 * Converts RemoteUserOrder to and from a structured format by hand, using a snake_case element
 * name such as order_id for each camelCase property. The descriptor fixes fourteen optional
 * elements. Their index positions are shared by serialize, deserialize and childSerializers, so
 * all three must stay in the same order as the data class constructor. Writing skips any field
 * that still holds its default unless the encoder asks for defaults. Reading starts from the same
 * defaults and overwrites only the fields present.
 */
package app.profile.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import T7.j_2 as UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object RemoteUserOrderSerializer : GeneratedSerializer<RemoteUserOrder> {
  /**
   * Every element is optional, so input lacking any key still decodes. The position of each
   * element call below is the index used in the other methods.
   */
  override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("com.gogroopie.m.features.profile.model.RemoteUserOrder") {
    element<String>("order_id", isOptional = true)
    element<String>("short_title", isOptional = true)
    element<String>("full_title", isOptional = true)
    element<String>("image_url", isOptional = true)
    element<String>("deal_id", isOptional = true)
    element<Int>("purchased_on", isOptional = true)
    element<Int>("valid_until", isOptional = true)
    element<Double>("amount", isOptional = true)
    element<Double>("actual_price", isOptional = true)
    element<String>("code", isOptional = true)
    element<Int>("redeemed_on", isOptional = true)
    element<Boolean>("is_ir", isOptional = true)
    element<Int>("feedback_id", isOptional = true)
    element<Int>("transaction_id", isOptional = true)
  }

  /**
   * Each field is written only when the encoder wants defaults or the value differs from its
   * default. With defaults off, an orderId of "" is omitted, while "A1" is written as order_id.
   */
  override fun serialize(encoder: Encoder, `value`: RemoteUserOrder) {
    val output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.orderId != "") {
      output.encodeStringElement(descriptor, 0, value.orderId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.shortTitle != "") {
      output.encodeStringElement(descriptor, 1, value.shortTitle)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.fullTitle != "") {
      output.encodeStringElement(descriptor, 2, value.fullTitle)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.imageUrl != "") {
      output.encodeStringElement(descriptor, 3, value.imageUrl)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.dealId != "") {
      output.encodeStringElement(descriptor, 4, value.dealId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.purchasedOn != 0) {
      output.encodeIntElement(descriptor, 5, value.purchasedOn)
    }
    if (output.shouldEncodeElementDefault(descriptor, 6) || value.validUntil != 0) {
      output.encodeIntElement(descriptor, 6, value.validUntil)
    }
    // compareTo is used instead of != so the check follows Double's total order: -0.0 and NaN both
    // compare unequal to 0.0 and are written, while 0.0 is skipped.
    if (output.shouldEncodeElementDefault(descriptor, 7) || value.amount.compareTo(0.0) != 0) {
      output.encodeDoubleElement(descriptor, 7, value.amount)
    }
    if (output.shouldEncodeElementDefault(descriptor, 8) || value.actualPrice.compareTo(0.0) != 0) {
      output.encodeDoubleElement(descriptor, 8, value.actualPrice)
    }
    if (output.shouldEncodeElementDefault(descriptor, 9) || value.code != "") {
      output.encodeStringElement(descriptor, 9, value.code)
    }
    if (output.shouldEncodeElementDefault(descriptor, 10) || value.redeemedOn != 0) {
      output.encodeIntElement(descriptor, 10, value.redeemedOn)
    }
    // For the Boolean, only true differs from the default false, so false is written only when the
    // encoder asks for defaults.
    if (output.shouldEncodeElementDefault(descriptor, 11) || value.isIr) {
      output.encodeBooleanElement(descriptor, 11, value.isIr)
    }
    if (output.shouldEncodeElementDefault(descriptor, 12) || value.feedbackId != 0) {
      output.encodeIntElement(descriptor, 12, value.feedbackId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 13) || value.transactionId != 0) {
      output.encodeIntElement(descriptor, 13, value.transactionId)
    }
    output.endStructure(descriptor)
  }

  /**
   * Elements are decoded in whatever order the decoder reports them, so input keys need not follow
   * descriptor order.
   */
  override fun deserialize(decoder: Decoder): RemoteUserOrder {
    val input = decoder.beginStructure(descriptor)

    // Locals start at the same defaults as the constructor, so a field missing from input ends up
    // empty, zero or false.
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

    loop@ while (true) {
      // Each index maps to one local. If an index appears twice, the later value overwrites the
      // earlier one, and any index outside 0 to 13 throws UnknownFieldException.
      when (val i = input.decodeElementIndex(descriptor)) {
      CompositeDecoder.DECODE_DONE -> break@loop
      0 -> orderId = input.decodeStringElement(descriptor, 0)
      1 -> shortTitle = input.decodeStringElement(descriptor, 1)
      2 -> fullTitle = input.decodeStringElement(descriptor, 2)
      3 -> imageUrl = input.decodeStringElement(descriptor, 3)
      4 -> dealId = input.decodeStringElement(descriptor, 4)
      5 -> purchasedOn = input.decodeIntElement(descriptor, 5)
      6 -> validUntil = input.decodeIntElement(descriptor, 6)
      7 -> amount = input.decodeDoubleElement(descriptor, 7)
      8 -> actualPrice = input.decodeDoubleElement(descriptor, 8)
      9 -> code = input.decodeStringElement(descriptor, 9)
      10 -> redeemedOn = input.decodeIntElement(descriptor, 10)
      11 -> isIr = input.decodeBooleanElement(descriptor, 11)
      12 -> feedbackId = input.decodeIntElement(descriptor, 12)
      13 -> transactionId = input.decodeIntElement(descriptor, 13)
      else -> throw UnknownFieldException(i)
    }
    }
    // endStructure is reached only after DECODE_DONE, before the object is built from the
    // collected locals.
    input.endStructure(descriptor)
    return RemoteUserOrder(
        orderId = orderId, shortTitle = shortTitle, fullTitle = fullTitle, imageUrl = imageUrl,
        dealId = dealId, purchasedOn = purchasedOn, validUntil = validUntil, amount = amount,
        actualPrice = actualPrice, code = code, redeemedOn = redeemedOn, isIr = isIr,
        feedbackId = feedbackId, transactionId = transactionId)
  }

  /**
   * Serializers are listed by element index, so position 7 is the Double for amount. Reordering
   * this array without the descriptor would pair elements with the wrong types.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
      String.serializer(), String.serializer(), String.serializer(), String.serializer(),
      Int.serializer(), Int.serializer(), Double.serializer(), Double.serializer(),
      String.serializer(), Int.serializer(), Boolean.serializer(), Int.serializer(),
      Int.serializer())
}
