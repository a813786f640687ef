package codec

/**
 * The byte sets and the escape of URL parameter percent-encoding, as Ktor's
 * String.encodeURLParameter uses them (Ktor keeps its own copies private in io.ktor.http):
 * letters, digits and "-._~" stay as they are, every other byte becomes %XX (upper-case hex).
 */
object PercentEncoding {
    val allowedBytes: Set<Byte> = (('a'..'z') + ('A'..'Z') + ('0'..'9')).map { it.code.toByte() }.toSet()

    val extraAllowedBytes: Set<Byte> = listOf('-', '.', '_', '~').map { it.code.toByte() }.toSet()

    private const val HEX_DIGITS = "0123456789ABCDEF"

    fun percentEncode(byte: Byte): String {
        val code = byte.toInt() and 0xff
        return "%" + HEX_DIGITS[code shr 4] + HEX_DIGITS[code and 0x0f]
    }
}
