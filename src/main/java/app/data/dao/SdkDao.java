package app.data.dao;

import com.belmefen.sdk.internal.database.SdkDatabase;

public final class SdkDao {
    public final k1.b_2 insertAction;
    public final k1.e_2 clearEvents;
    public final k1.e_2 clearSessions;
    public final k1.e_2 clearMessages;
    public final SdkDatabase database;

    public SdkDao(final SdkDatabase database) {
        // All four helpers are built on this same database instance, each with a different second
        // argument.
        this.database = database;
        this.insertAction = new k1.b_2(database, 7);
        this.clearEvents = new k1.e_2(database, 14);
        this.clearSessions = new k1.e_2(database, 15);
        this.clearMessages = new k1.e_2(database, 16);
    }
}
