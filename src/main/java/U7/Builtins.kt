// Compatibility names for package kotlinx.serialization.builtins (R8 renamed it U7):
// nullable(x) = the extension property x.nullable.
package U7

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable as nullableOf

fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullableOf
