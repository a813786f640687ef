// Stand-in of kotlinx-serialization-json's internal JsonNamesMap.kt, which Kotlin code outside
// the library cannot reach. Only ActionLambda kind 9 (the deserialization names map, a dead
// branch) uses it.
@file:OptIn(ExperimentalSerializationApi::class)

package jsonnames

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy

object JsonNamesMap {
    /** The naming strategy [json] applies to the properties of a class, or null for other kinds. */
    fun validate(descriptor: SerialDescriptor, json: Json): JsonNamingStrategy? =
        if (descriptor.kind == StructureKind.CLASS) json.configuration.namingStrategy else null

    /** Maps [name] to element [index]; a name already given to an element is an error. */
    fun putName(map: MutableMap<String, Int>, descriptor: SerialDescriptor, name: String, index: Int) {
        val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
        val existing = map[name]
        if (existing != null) {
            throw SerializationException(
                "The suggested name '$name' for $entity ${descriptor.getElementName(index)} is already one of " +
                    "the names for $entity ${descriptor.getElementName(existing)} in $descriptor"
            )
        }
        map[name] = index
    }
}
