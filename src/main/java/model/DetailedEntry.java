/*
 * A BaseEntry built from a new-flag and a tab label, with mutable count and limit plus handler,
 * source and sink parts, all starting at zero or null because the constructor sets none of them.
 */
package model;

import entries.BaseEntry;
import entryparts.EntryHandler;
import entryparts.EntrySink;
import entryparts.EntrySource;

public final class DetailedEntry extends BaseEntry {
    public int count;

    public EntryHandler handler;
    public int limit;

    public EntrySource source;

    public EntrySink sink;

    public DetailedEntry(
            boolean isNew,
            String tabLabel) {
        super(isNew, tabLabel);
    }
}
