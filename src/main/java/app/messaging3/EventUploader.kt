/*
 * Sends every stored session event, oldest first, in one request under the device id, then deletes
 * those rows by id one at a time.
 */
package app.messaging3

import androidx.room.RoomSQLiteQuery
import androidx.room.util.convertUUIDToByte
import app.analytics.SessionEvent
import app.data.dao.DatabaseTask
import app.marigold.inapp.DeviceRegistrar
import app.marigold.inapp.SdkController
import client.CallWrapper
import org.json.JSONArray
import org.json.JSONObject

/**
 * Uploads the stored session events ("sessions.json") and removes the uploaded ones.
 */
class EventUploader(private val queue: DeviceRegistrar) : DeviceRegistrationTask() {

    override suspend fun execute(): Any? {
        val store = SdkController.getInstance().database.value.sessionEventDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM session_events ORDER BY date ASC", 0)
        val events = DatabaseTask(5, store, query).call() as List<*>
        // With nothing stored, no request is sent.
        if (events.isEmpty()) return Unit
        val array = JSONArray()
        events.forEach { array.put((it as SessionEvent).toJson()) }
        // If this call throws, the delete loop is not reached, so the events stay stored for a
        // later run.
        CallWrapper.getApiClient().messagingApi.createSession(getDeviceId(), JSONObject().put("events", array))
        // Only the uploaded rows are removed; events stored meanwhile wait for the next upload.
        val db = store.database.openHelper.writableDatabase
        events.forEach {
            // Rows are matched by their UUID id converted to bytes.
            db.execSQL("DELETE FROM session_events WHERE id = ?",
                arrayOf(convertUUIDToByte((it as SessionEvent).id)))
        }
        return Unit
    }
}
