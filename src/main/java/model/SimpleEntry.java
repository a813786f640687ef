/*
 * A BaseEntry with a count, a limit and a simple source; the constructor sets none of these, so
 * they start at zero and null.
 */
package model;

import entries.BaseEntry;
import entryparts.SimpleEntrySource;

public final class SimpleEntry extends BaseEntry {
    public int count;
    public int limit;

    public SimpleEntrySource source;

    public SimpleEntry(
            boolean isNew,
            String tabLabel) {
        super(isNew, tabLabel);
    }
}
