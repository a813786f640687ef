/*
 * Groups one database handle with an insert adapter and a shared statement built on it.
 * DatabaseTask uses this class for list inserts (type 0) and for reading RegistrationEvent rows
 * (type 2).
 */
package app.data.dao;

import com.belmefen.sdk.internal.database.SdkDatabase;

public final class SessionStore {
    public final SdkStatement cleanup;
    public final InsertionAdapter insertList;
    public final SdkDatabase database;
    /**
     * A fresh object for each store, usable only as a monitor.
     */
    public final Object writeLock = new Object();

    public SessionStore(final SdkDatabase database) {
        this.database = database;
        this.insertList = new InsertionAdapter(this, database, 0);
        this.cleanup = new SdkStatement(database, 11);
    }
}
