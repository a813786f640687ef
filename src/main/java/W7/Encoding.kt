// Compatibility names for package kotlinx.serialization.encoding (R8 renamed it W7), decoding side:
// b_2 = Decoder (d = beginStructure), a_2 = CompositeDecoder (f = decodeElementIndex,
// h/a/D/y = decodeString/Int/Double/BooleanElement, j = decodeSerializableElement, o = endStructure).
package W7

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

class b_2(private val decoder: Decoder) {
    fun d(descriptor: SerialDescriptor): a_2 = a_2(decoder.beginStructure(descriptor))
}

class a_2(private val input: CompositeDecoder) {
    fun f(descriptor: SerialDescriptor): Int = input.decodeElementIndex(descriptor)

    fun h(descriptor: SerialDescriptor, index: Int): String = input.decodeStringElement(descriptor, index)

    fun a(descriptor: SerialDescriptor, index: Int): Int = input.decodeIntElement(descriptor, index)

    fun D(descriptor: SerialDescriptor, index: Int): Double = input.decodeDoubleElement(descriptor, index)

    fun y(descriptor: SerialDescriptor, index: Int): Boolean = input.decodeBooleanElement(descriptor, index)

    /** The callers pass serializers from arrays typed `Array<KSerializer<*>?>`; the slot read is never null. */
    fun <T> j(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>?, previousValue: T?): T =
        input.decodeSerializableElement(descriptor, index, deserializer!!, previousValue)

    fun o(descriptor: SerialDescriptor) = input.endStructure(descriptor)
}
