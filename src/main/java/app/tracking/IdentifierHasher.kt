/*
 * Turns an optional identifier into a lowercase hex SHA-256 digest of its UTF-8 bytes, falling
 * back to a per-character base-36 encoding when the digest fails, and to an empty string when both
 * fail or the identifier is null or empty.
 */
package app.tracking

import java.security.MessageDigest
import java.util.Locale

class IdentifierHasher(private val identifier: String?) {

    fun compute(): String =
        identifier?.takeIf { it.isNotEmpty() }?.let { value ->
            computeSha256(value) ?: computeMachineHash(value) ?: ""
        } ?: ""

    private fun computeSha256(value: String): String? = try {
        MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    } catch (e: Exception) { null }

    // Fallback encoding: each character becomes base-36 digits, upper ranges are prefixed with 'z'.
    private fun computeMachineHash(value: String): String? = try {
        val upper = value.uppercase(Locale.ROOT)
        var valid = true
        val encoded = buildString {
            for (i in upper) {
                val j = i.code - 44
                if (j < 0 || j >= 53) {
                    valid = false
                    break
                }
                // Example: 'Z' (code 90) gives j = 46, so it becomes 'z' plus 12 in base 36, which
                // is 'c', giving "zc".
                if (j > 34) {
                    append('z')
                    append((i.code - 78).toString(36))
                } else append(Integer.toString(j, 36))
            }
        }
        if (valid) encoded else null
    } catch (e: Exception) { null }
}
