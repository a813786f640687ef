package facebook.errorreport;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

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
            case 0:
                return InstrumentUtility.b(file, name);
            case 1:
                return InstrumentUtility.a(file, name);
            case 2:
                return InstrumentUtility.c(file, name);
            case 3:
                return ErrorReportHandler.b(file, name);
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
