// Compatibility names for package kotlinx.serialization (R8 renamed it T7):
// a_2 = KSerializer, f_2 = the @Serializable marker, j_2 = UnknownFieldException.
package T7

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException

typealias a_2<T> = KSerializer<T>

/**
 * Stands where the recovered code had `@Serializable`; it has no effect of its own. Each class
 * carrying it names its hand-written serializer with `@Serializable(with = ...)`, which would clash
 * with a second `@Serializable`.
 */
@Target(AnnotationTarget.CLASS)
annotation class f_2

/** The library's internal UnknownFieldException(index): same message, public base class. */
class j_2(index: Int) : SerializationException("An unknown field for index $index")
