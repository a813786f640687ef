// Compatibility names for package kotlinx.serialization.internal (R8 renamed it X7), on the public
// API: E_2 = GeneratedSerializer (a = typeParametersSerializers, b = deserialize, c = childSerializers,
// d = serialize); g0_2 = PluginGeneratedSerialDescriptor (j = addElement), built with
// buildClassSerialDescriptor; e0_2 = EMPTY_SERIALIZER_ARRAY (b) and throwMissingFieldException (g);
// r0_2/L_2/v_2/g_2 = the String/Int/Double/Boolean serializers (also as .a); d_2 =
// ArrayListSerializer; G_2 = LinkedHashMapSerializer.
package X7

import i5.v0_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/** A hand-written plugin serializer; deserialize and serialize go through the wrappers of W7 and i5. */
interface E_2<T> : KSerializer<T> {
    fun a(): Array<out KSerializer<*>?>

    fun b(decoder: W7.b_2): T

    fun c(): Array<out KSerializer<*>?>

    fun d(encoder: v0_2, value: T)

    override fun deserialize(decoder: Decoder): T = b(W7.b_2(decoder))

    override fun serialize(encoder: Encoder, value: T) = d(v0_2(encoder), value)
}

/**
 * Collects the elements of a class descriptor: [j] names them in index order. The recovered code
 * writes `g0_2(name, serializer, count).apply { j(...) }`; this member [apply] runs the block and
 * returns the finished descriptor, whose element descriptors are those of the serializer's child
 * serializers.
 */
class g0_2(private val serialName: String, private val generatedSerializer: KSerializer<*>?, elementsCount: Int) {
    private val names = ArrayList<String>(elementsCount)
    private val optional = ArrayList<Boolean>(elementsCount)

    fun j(name: String, isOptional: Boolean) {
        names.add(name)
        optional.add(isOptional)
    }

    fun addElement(name: String, isOptional: Boolean) = j(name, isOptional)

    @OptIn(InternalSerializationApi::class)
    fun apply(block: g0_2.() -> Unit): SerialDescriptor {
        block()
        val children = when (val s = generatedSerializer) {
            is E_2<*> -> s.c()
            is GeneratedSerializer<*> -> s.childSerializers()
            else -> emptyArray()
        }
        return buildClassSerialDescriptor(serialName) {
            names.forEachIndexed { i, name -> element(name, children[i]!!.descriptor, isOptional = optional[i]) }
        }
    }
}

object e0_2 {
    /** Arrays.copyOf gives a Java array type, which the callers return as Array<KSerializer<*>> or Array<KSerializer<*>?>. */
    @JvmField
    val b = java.util.Arrays.copyOf(arrayOf<KSerializer<*>>(), 0)

    @OptIn(InternalSerializationApi::class)
    fun g(seen: Int, goldenMask: Int, descriptor: SerialDescriptor): Nothing {
        throwMissingFieldException(seen, goldenMask, descriptor)
        throw IllegalStateException() // not reached: the call above always throws

    }
}

object r0_2 : KSerializer<String> by String.serializer() {
    val a: KSerializer<String> get() = this
}

object L_2 : KSerializer<Int> by Int.serializer() {
    val a: KSerializer<Int> get() = this
}

object v_2 : KSerializer<Double> by Double.serializer() {
    val a: KSerializer<Double> get() = this
}

object g_2 : KSerializer<Boolean> by Boolean.serializer() {
    val a: KSerializer<Boolean> get() = this
}

/** The second argument selects the class R8 merged; every caller passes 0, the list serializer. */
fun <E> d_2(element: KSerializer<E>, kind: Int): KSerializer<List<E>> = ListSerializer(element)

/** The third argument selects the class R8 merged; every caller passes 1, the map serializer. */
fun <K, V> G_2(key: KSerializer<K>, value: KSerializer<V>, kind: Int): KSerializer<Map<K, V>> = MapSerializer(key, value)
