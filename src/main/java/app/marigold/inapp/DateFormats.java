/*
 * Holds one shared SimpleDateFormat for timestamps with milliseconds and a numeric zone offset,
 * fixed to UTC.
 */
package app.marigold.inapp;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public abstract class DateFormats {
    public static final SimpleDateFormat isoFormat;

    static {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // Output is the same on any device zone, and the offset prints as +0000.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        isoFormat = simpleDateFormat;
    }
}
