/*
 * Implements several unrelated orderings behind one Comparator, chosen by the id passed to the
 * constructor. compare casts both arguments to the type that its id expects, so mixing an id with
 * other element types throws ClassCastException. Some ids delegate to comparison methods on other
 * classes, and the rest compare inline.
 */
package app.search;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.android.LayoutIntrinsics_androidKt;

import app.deallist.model.DealListItem;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import files.Constants;

import java.io.File;
import java.util.Comparator;

import kotlin.Pair;
import kotlin.uuid.Uuid;

import notification.NotificationBuilder;
import notification.NotificationItem;

// One comparator class serving several orderings, selected by id.
public final class SortComparator implements Comparator {
    public final int id;

    public SortComparator(int id) {
        this.id = id;
    }

    @Override // java.util.Comparator
    public final int compare(Object o, Object o2) {
        switch (this.id) {
            // Reports every pair of deal items as equal, so a stable sort keeps their incoming
            // order.
            case 0:
                DealListItem item1 = (DealListItem) o;
                DealListItem item2 = (DealListItem) o2;
                return 0;
            case 1:
                // Ids 1, 2, 3, 5, 6 and 9 pass both arguments straight to the named classes'
                // static comparison methods.
                return ANRHandler.a((InstrumentData) o, (InstrumentData) o2);
            case 2:
                return CrashHandler.Companion.b((InstrumentData) o, (InstrumentData) o2);
            case 3:
                return ErrorReportHandler.c((ErrorReportData) o, (ErrorReportData) o2);
            case 4:
                int i = 0;
                byte[] bytes1 = (byte[]) o;
                byte[] bytes2 = (byte[]) o2;
                // A shorter array sorts first whatever its content. Arrays of equal length are
                // compared byte by byte as signed values. For example, {1,2} sorts before {1,2,0},
                // and {(byte)0x80} (-128) sorts before {0}.
                if (bytes1.length != bytes2.length) {
                    return bytes1.length - bytes2.length;
                }
                int length = bytes1.length;
                while (i < length) {
                    byte v1 = bytes1[i];
                    byte v2 = bytes2[i];
                    if (v1 != v2) {
                        return v1 - v2;
                    }
                    i++;
                }
                return 0;
            case 5:
                return LayoutNode.a((LayoutNode) o, (LayoutNode) o2);
            case 6:
                return LayoutIntrinsics_androidKt.a((Pair) o, (Pair) o2);
            case 7:
                // newest first
                File modifiedFile = (File) o;
                // The arguments are swapped in Long.compare to get descending order, and equal
                // timestamps return 0.
                return Long.compare(((File) o2).lastModified(), modifiedFile.lastModified());
            case 8:
                NotificationItem entry1 = (NotificationItem) o;
                NotificationItem entry2 = (NotificationItem) o2;
                // Both items must actually be NotificationBuilder instances. Their order is the
                // natural order of sortKey.
                return ((NotificationBuilder) entry1).sortKey.compareTo(((NotificationBuilder) entry2).sortKey);
            case 9:
                return Uuid.a((Uuid) o, (Uuid) o2);
            case 10:
                // reverse order by file name
                File namedFile = (File) o;
                // Swapping the operands reverses String.compareTo, so "b.txt" sorts before
                // "a.txt".
                return ((File) o2).getName().compareTo(namedFile.getName());
            default:
                // compares the fixed-length prefix of the file names
                File file1 = (File) o;
                File file2 = (File) o2;
                int prefixLength = Constants.FILE_NAME_LENGTH;
                // Any id outside 0 to 10 lands here. A name shorter than
                // Constants.FILE_NAME_LENGTH makes substring throw
                // StringIndexOutOfBoundsException.
                String substring = file1.getName().substring(0, prefixLength);
                String substring2 = file2.getName().substring(0, prefixLength);
                return substring.compareTo(substring2);
        }
    }
}
