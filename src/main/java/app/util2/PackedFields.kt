package app.util2

/**
 * Reads the comma-packed values of the deal feed (a price's "id,price,old price,state", a deal's
 * "key,parentId,childId"). A missing or non-numeric part reads as "" or 0.
 */
object PackedFields {
    fun stringAt(index: Int, packed: String): String = packed.split(",").getOrNull(index)?.trim().orEmpty()

    fun intAt(index: Int, packed: String): Int = stringAt(index, packed).toIntOrNull() ?: 0

    fun doubleAt(packed: String, index: Int): Double = stringAt(index, packed).toDoubleOrNull() ?: 0.0
}
