/*
 * Builds the DayOfWeek entries once at class initialisation, in declaration order from MONDAY to
 * SUNDAY.
 */
package serialization.time;

import java.time.DayOfWeek;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class WeekDays {

    /** The cached entries for DayOfWeek. */
    public static final EnumEntries dayOfWeekEntries =
            EnumEntriesKt.enumEntries(DayOfWeek.values());
}
