// Compatibility names for package io.ktor.http (R8 renamed it V6):
// o_2 = HeadersBuilder, n_2 = Headers, e(values) = appendAll(values).
package V6

import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.util.StringValues

typealias o_2 = HeadersBuilder

typealias n_2 = Headers

fun HeadersBuilder.e(values: StringValues) = appendAll(values)
