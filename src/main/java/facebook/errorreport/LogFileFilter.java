package facebook.errorreport;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Kinds 0 to 3 delegate to helper checks, and kinds 4 to 6 test a name prefix. Every other kind,
 * including negative ones, uses the default branch.
 */
public final class LogFileFilter implements FilenameFilter {

    public final int kind;

    public LogFileFilter(int i) {
        this.kind = i;
    }

    @Override
    public boolean accept(File file, String name) {
        switch (kind) {
            // Kinds 0 to 3 are the Facebook SDK's report file filters: exception analysis, ANR,
            // exception (crash, crash shield, thread check) and error reports, each a prefix then
            // digits and ".json" (the SDK's three InstrumentUtility filters taken in declaration
            // order).
            case 0:
                return name.matches("^" + InstrumentUtility.ANALYSIS_REPORT_PREFIX + "[0-9]+.json$");
            case 1:
                return name.matches("^" + InstrumentUtility.ANR_REPORT_PREFIX + "[0-9]+.json$");
            case 2:
                return name.matches("^(" + InstrumentUtility.CRASH_REPORT_PREFIX + "|" + InstrumentUtility.CRASH_SHIELD_PREFIX
                        + "|" + InstrumentUtility.THREAD_CHECK_PREFIX + ")[0-9]+.json$");
            case 3:
                return name.matches("^" + InstrumentUtility.ERROR_REPORT_PREFIX + "[0-9]+.json$");
            case 4:
                return name.startsWith("aqs.");
            case 5:
                return name.startsWith(".ae");
            // "event_" passes here, but the default branch rejects it because it ends in "_".
            // "event_1" passes both.
            case 6:
                return name.startsWith("event");
            default:
                return name.startsWith("event") && !name.endsWith("_");
        }
    }
}
