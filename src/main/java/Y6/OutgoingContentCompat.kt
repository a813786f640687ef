// Compatibility names for package io.ktor.http.content (R8 renamed it Y6):
// e_2 = OutgoingContent, c() = headers.
package Y6

import io.ktor.http.Headers
import io.ktor.http.content.OutgoingContent

typealias e_2 = OutgoingContent

fun OutgoingContent.c(): Headers = headers
