/*
 * Records a registration with its id, time and optional user id. toJson writes only the time, as a
 * UTC timestamp, and the user id, through one formatter shared by all instances.
 */
package app.analytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import org.json.JSONObject

class RegistrationEvent(val id: UUID, val date: Date, val userId: String?) {

    fun toJson(): JSONObject {
        val json = JSONObject()
        // SimpleDateFormat is not thread-safe, so the shared companion instance is locked while it
        // formats.
        var dateString = synchronized(dateFormat) { dateFormat.format(date) }
        // The Z pattern prints the UTC offset as +0000, so a time ending in 12:00:00+0000 becomes
        // 12:00:00Z.
        dateString = dateString.replace("+0000", "Z")
        json.put("date", dateString)
        // With org.json, putting a null value removes the key, so a missing user id leaves no
        // user_id entry.
        json.put("user_id", userId)
        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationEvent) return false

        if (this.id != other.id) return false
        if (this.date != other.date) return false
        return this.userId == other.userId
    }

    override fun hashCode(): Int {
        // When userId is null, the Int 0 is hashed in its place.
        return ((this.id.hashCode() * 31) + this.date.hashCode()) * 31 + (this.userId
            ?: 0).hashCode()
    }

    override fun toString(): String {
        return "RegistrationEvent(id=" + this.id + ", date=" + this.date + ", user_id=" + this.userId + ")"
    }

    companion object {
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

        init {
            // Runs once when the class loads, so every later format call prints UTC.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        }
    }
}
