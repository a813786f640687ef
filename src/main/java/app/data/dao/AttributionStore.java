/*
 * Groups one database handle with an insert adapter and a shared statement built on it.
 * DatabaseTask uses this class for list inserts (type 1) and for reading CustomEvent rows (type
 * 3).
 */
package app.data.dao;

import com.belmefen.sdk.internal.database.SdkDatabase;

public final class AttributionStore {
    /**
     * Built on the same database with selector 12, whose meaning is set by SdkStatement.
     */
    public final SdkStatement cleanup;
    public final InsertionAdapter insertList;
    public final SdkDatabase database;

    public AttributionStore(final SdkDatabase database) {
        this.database = database;
        this.insertList = new InsertionAdapter(this, database, 1);
        this.cleanup = new SdkStatement(database, 12);
    }
}
