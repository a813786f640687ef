package app.dbtasks

import app.data.dao.AttributionStore
import app.data.dao.MessageStore
import app.data.dao.SessionStore

/**
 * Runs inside runInTransaction after a store's events were read, and clears them with the store's
 * `cleanup` statement: kind 1 SessionStore (registration_events), 2 AttributionStore
 * (custom_events), 3 MessageStore (session_events).
 */
class TransactionTask(private val store: Any, private val kind: Int) : Runnable {
    override fun run() {
        val cleanup = when (kind) {
            1 -> (store as SessionStore).cleanup
            2 -> (store as AttributionStore).cleanup
            else -> (store as MessageStore).cleanup
        }
        val statement = cleanup.acquire()
        try {
            statement.executeUpdateDelete()
        } finally {
            cleanup.release(statement)
        }
    }
}
