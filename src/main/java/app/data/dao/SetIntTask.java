package app.data.dao;

import M0.J_2;
import M0.z_2;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SetIntTask implements Callable {
    public final SdkDao dao;
    public final int value;

    public SetIntTask(final SdkDao dao, final int value) {
        this.dao = dao;
        this.value = value;
    }

    @Override
    public final Object call() {
        final SdkDao dao = this.dao;
        final J_2 clearMessages = dao.clearMessages;
        final z_2 database = dao.database;
        // The statement is taken from clearMessages and is handed back through d() in the outer
        // finally, even if m() throws.
        final Q0.g_2 statement = clearMessages.a();
        // value is bound as parameter 1 before the statement runs.
        statement.B(1, this.value);
        Unit unit;
        try {
            // o() runs only when m() returns normally; f() runs on every exit.
            database.c();
            try {
                statement.m();
                database.o();
                unit = Unit.INSTANCE;
            } finally {
                database.f();
            }
        } finally {
            clearMessages.d(statement);
        }
        return unit;
    }
}
