/*
 * Groups one database handle with an insert adapter and a shared statement built on it.
 * DatabaseTask uses this class for list inserts (type 4) and for reading SessionEvent rows (type
 * 5).
 */
package app.data.dao;

import com.belmefen.sdk.internal.database.SdkDatabase;

public final class MessageStore {
    public final SdkStatement cleanup;
    public final InsertionAdapter insertList;
    public final SdkDatabase database;

    public MessageStore(final SdkDatabase database) {
        this.database = database;
        this.insertList = new InsertionAdapter(this, database, 2);
        // Built on the same database with selector 13, whose meaning is set by SdkStatement.
        this.cleanup = new SdkStatement(database, 13);
    }
}
