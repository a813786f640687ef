package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/** Creates a serializer for elements [elementSerializer]. */
fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> =
    ListSerializer(elementSerializer)

/** Creates a serializer for keys [keySerializer] and values [valueSerializer]. */
fun <K, V> mapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map<K, V>> =
    MapSerializer(keySerializer, valueSerializer)

/** Wraps the serializer so that it accepts null, unless its descriptor already does. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.nullableSerializer(): KSerializer<T?> = if (descriptor.isNullable)
    /**
     * A serializer that already accepts null is returned as is, so it is not wrapped a second
     * time.
     */
    this as KSerializer<T?>
else
    nullable

/** Only touches the string serializer instance. */
fun String.Companion.registerStringSerializer() {
    // Naming the object forces its initialization. The call does nothing else.
    String.serializer()
}
