// Compatibility names for the encoding side of kotlinx.serialization.encoding, which the recovered
// serializers name i5.v0_2 both for the Encoder (f = beginStructure) and for the CompositeEncoder it
// returns (g0 = shouldEncodeElementDefault, K/C/v/r = encodeString/Int/Double/BooleanElement,
// G = encodeSerializableElement, M = endStructure).
package i5

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

class v0_2 private constructor(private val encoder: Encoder?, private val output: CompositeEncoder?) {
    constructor(encoder: Encoder) : this(encoder, null)

    /** Index of the element after the last one asked about or written. */
    private var next = 0

    fun f(descriptor: SerialDescriptor): v0_2 = v0_2(null, encoder!!.beginStructure(descriptor))

    /**
     * The recovered calls drop the index: each one guards the write of the element that follows the
     * last element asked about or written, so that index is passed on.
     */
    @OptIn(ExperimentalSerializationApi::class)
    fun g0(descriptor: SerialDescriptor): Boolean = output!!.shouldEncodeElementDefault(descriptor, next++)

    fun K(descriptor: SerialDescriptor, index: Int, value: String) {
        output!!.encodeStringElement(descriptor, index, value)
        next = index + 1
    }

    /** Index first and descriptor last, as the recovered calls pass them. */
    fun C(index: Int, value: Int, descriptor: SerialDescriptor) {
        output!!.encodeIntElement(descriptor, index, value)
        next = index + 1
    }

    fun v(descriptor: SerialDescriptor, index: Int, value: Double) {
        output!!.encodeDoubleElement(descriptor, index, value)
        next = index + 1
    }

    fun r(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        output!!.encodeBooleanElement(descriptor, index, value)
        next = index + 1
    }

    /** The callers pass serializers from arrays typed `Array<KSerializer<*>?>` with the matching value. */
    @Suppress("UNCHECKED_CAST")
    fun G(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<*>?, value: Any?) {
        output!!.encodeSerializableElement(descriptor, index, serializer as SerializationStrategy<Any?>, value)
        next = index + 1
    }

    fun M(descriptor: SerialDescriptor) = output!!.endStructure(descriptor)
}
