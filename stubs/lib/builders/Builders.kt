// Stand-ins of kotlinx.serialization's internal descriptor classes, which Kotlin code outside
// the library cannot reach (EnumSerializer, ObjectSerializer, PluginGeneratedSerialDescriptor and
// EnumDescriptor are internal). Only dead branches of ActionLambda use them (kinds 7 and 8, the
// descriptor builders R8 merged into it): EnumElementBuilder = EnumSerializer (its values),
// ObjectSchema = ObjectSerializer (its annotations), ClassBuilder = PluginGeneratedSerialDescriptor
// (elements added by name), EnumDescriptor = the enum descriptor built on it.
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class, SealedSerializationApi::class)

package builders

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

/** The serializer of an enum class: its constants, in declaration order. */
class EnumElementBuilder(val values: Array<out Enum<*>>)

/** The serializer of an object declaration: the annotations its descriptor carries. */
class ObjectSchema(val annotations: List<Annotation>)

/** A descriptor with room for [elementsCount] elements, added in order by [addElement]. */
abstract class ClassBuilder(override val serialName: String, final override val elementsCount: Int) : SerialDescriptor {
    private val names = ArrayList<String>(elementsCount)
    private val optional = ArrayList<Boolean>(elementsCount)

    fun addElement(name: String, isOptional: Boolean) {
        names += name
        optional += isOptional
    }

    override fun getElementName(index: Int): String = names[index]

    override fun getElementIndex(name: String): Int =
        names.indexOf(name).takeIf { it >= 0 } ?: CompositeDecoder.UNKNOWN_NAME

    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList<Annotation>().also { names[index] }

    override fun isElementOptional(index: Int): Boolean = optional[index]
}

/** An enum's descriptor: each constant is an element whose own descriptor is an OBJECT. */
class EnumDescriptor(serialName: String, elementsCount: Int) : ClassBuilder(serialName, elementsCount) {
    override val kind: SerialKind get() = SerialKind.ENUM

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        buildSerialDescriptor("$serialName.${getElementName(index)}", StructureKind.OBJECT)

    override fun toString(): String = (0 until elementsCount).joinToString(", ", "$serialName(", ")") { getElementName(it) }
}
