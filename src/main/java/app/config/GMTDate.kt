/*
 * Serializable GMT date snapshot holding calendar fields plus a millisecond timestamp; START is
 * built from epoch millis 0.
 */
package app.config

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import kotlinx.serialization.Serializable

@Serializable
data class GMTDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: WeekDay,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long
) : Comparable<GMTDate> {

    companion object {
        val START = GmtDates.fromTimeMillis(0)
    }

    /**
     * Orders by timestamp alone, while the data-class equals still compares every field.
     */
    override fun compareTo(other: GMTDate): Int = timestamp.compareTo(other.timestamp)
}
