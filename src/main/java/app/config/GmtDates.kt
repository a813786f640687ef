/*
 * Converts epoch milliseconds, or the current time when none is given, into a GMTDate by reading
 * each field from a GMT Calendar with the root locale.
 */
package app.config

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal object GmtDates {

    private val GMT = TimeZone.getTimeZone("GMT")

    fun fromTimeMillis(timeMillis: Long? = null): GMTDate {
        val cal = Calendar.getInstance(GMT, Locale.ROOT)
        // A null argument leaves the calendar at the current time set by getInstance.
        timeMillis?.let { cal.timeInMillis = it }
        // For the GMT zone both offsets are zero, so the stored timestamp equals the calendar's
        // millis.
        val offset = cal[Calendar.ZONE_OFFSET] + cal[Calendar.DST_OFFSET]
        return cal.run {
            // Sunday (1) maps to (1+5)%7 = 6 and Monday (2) to 0; Calendar.MONTH is zero-based, so
            // it indexes Month.entries directly.
            GMTDate(
                seconds = get(Calendar.SECOND),
                minutes = get(Calendar.MINUTE),

                hours = get(Calendar.HOUR_OF_DAY),

                // Calendar counts days from SUNDAY = 1; WeekDay starts with Monday
                dayOfWeek = WeekDay.entries[(get(Calendar.DAY_OF_WEEK) + 5) % 7],

                dayOfMonth = get(Calendar.DAY_OF_MONTH),

                dayOfYear = get(Calendar.DAY_OF_YEAR),

                month = Month.entries[get(Calendar.MONTH)],

                year = get(Calendar.YEAR),
                timestamp = timeInMillis + offset
            )
        }
    }


}
