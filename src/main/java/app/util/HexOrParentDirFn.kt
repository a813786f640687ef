package app.util

import java.io.File

/**
 * Shared function instances: kind 0 formats a byte as two lowercase hex digits,
 * kind 1 returns a file's parent directory (or null if it has none).
 */
internal class HexOrParentDirFn private constructor(private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // toByte keeps the low eight bits and %02x prints a negative byte unsigned: 300 gives
            // "2c", -1 gives "ff".
            0 ->
                "%02x".format((p1 as Number).toByte())
            else ->
                (p1 as File).parentFile
        }

    companion object {
        val HEX_FORMATTER: HexOrParentDirFn = HexOrParentDirFn(0)
        val PARENT_DIR: HexOrParentDirFn = HexOrParentDirFn(1)
    }
}
