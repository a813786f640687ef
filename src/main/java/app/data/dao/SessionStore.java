package app.data.dao;

import app.api.ApiClient;

import com.belmefen.sdk.internal.database.SdkDatabase;

public final class SessionStore {
    public final k1.e_2 cleanup;
    public final InsertionAdapter insertList;
    public final SdkDatabase database;
    /**
     * writeLock is created here and is not used by the shown code.
     */
    public final ApiClient writeLock = new ApiClient();

    public SessionStore(final SdkDatabase database) {
        this.database = database;
        // The last InsertionAdapter argument differs per store: 0 here, 1 in AttributionStore and
        // 2 in MessageStore.
        this.insertList = new InsertionAdapter(this, database, 0);
        this.cleanup = new k1.e_2(database, 11);
    }
}
