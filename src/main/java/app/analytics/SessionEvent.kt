/*
 * Describes one session-level analytics event, identified by an EventType code, with optional
 * session, notification, message and numeric value fields. The secondary constructor supplies a
 * fresh random UUID and, unless a date is given, the current time, so callers usually pass only
 * the code and session hash. toJson sends the date, the code's value and only those optional
 * fields that are non-null. The id stays out of the JSON, but equals, hashCode and toString use it
 * along with every other field.
 */
package app.analytics

import java.util.Date
import java.util.UUID
import org.json.JSONObject

/**
 * Passing an existing id to this primary constructor gives an event equal to any other with the
 * same eight fields.
 */
class SessionEvent(
    val id: UUID,
    val date: Long,
    val code: EventType,
    val sessionHash: String?,
    val notificationId: String?,
    val notificationAction: String?,
    val messageId: String?,
    val value: Long?
) {
    // date defaults to the current time in seconds
    constructor(
        date: Long = Date(System.currentTimeMillis()).time / 1000,
        code: EventType,
        sessionHash: String?,
        notificationId: String? = null,
        notificationAction: String? = null,
        messageId: String? = null,
        value: Long? = null
    ) : this(
        UUID.randomUUID(),
        date,
        code,
        sessionHash,
        notificationId,
        notificationAction,
        messageId,
        value
    )

    fun toJson(): JSONObject {
        val json = JSONObject()
        // The date is written as the raw Long. From the secondary constructor it is in whole
        // seconds, since integer division drops the milliseconds: a clock reading of 12345 ms
        // gives 12.
        json.put("date", date)
        // The code is sent as its value property, not as the enum name.
        json.put("code", code.value)
        // Each optional field is skipped when null, so the JSON never holds null entries. A value
        // of 0 is not null and is still sent.
        if (sessionHash != null) json.put("session_hash", sessionHash)
        if (notificationId != null) json.put("notification_id", notificationId)
        if (notificationAction != null) json.put("notification_action", notificationAction)
        if (messageId != null) json.put("message_id", messageId)
        if (value != null) json.put("value", value)

        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionEvent) return false

        if (this.id != other.id) return false
        if (this.date != other.date) return false
        if (this.code != other.code) return false
        if (this.sessionHash != other.sessionHash) return false
        if (this.notificationId != other.notificationId) return false
        if (this.notificationAction != other.notificationAction) return false
        if (this.messageId != other.messageId) return false
        if (this.value != other.value) return false

        return true
    }

    override fun hashCode(): Int {

        // Chains the eight fields with the multiplier 31, in the same order that equals checks
        // them. Each null optional field adds 0.
        return ((((((((this.id.hashCode() * 31) + this.date.hashCode()) * 31 + this.code.hashCode()) * 31 + (this.sessionHash?.hashCode()
            ?: 0)) * 31) + (this.notificationId?.hashCode()
            ?: 0)) * 31 + (this.notificationAction?.hashCode()
            ?: 0)) * 31 + (this.messageId?.hashCode() ?: 0)) * 31 + (this.value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SessionEvent(id=" + this.id + ", date=" + this.date + ", code=" + this.code + ", session_hash=" + this.sessionHash + ", notification_id=" + this.notificationId + ", notification_action=" + this.notificationAction + ", message_id=" + this.messageId + ", value=" + this.value + ")"
    }
}
