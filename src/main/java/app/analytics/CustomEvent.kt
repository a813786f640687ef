/*
 * Holds one named analytics event with an optional source and Base64-encoded variables, and turns
 * it into a JSONObject. toJson copies the date and name, adds the source only when both the source
 * and its value are present, and decodes eventVars into a nested object. If that decoding fails,
 * the vars key is dropped. equals, hashCode and toString all use every field, including the id
 * that toJson leaves out.
 */
package app.analytics

import android.util.Base64
import app.tracking.EventSource
import java.util.UUID
import org.json.JSONObject

class CustomEvent(
    val id: UUID,
    val date: Long,
    val name: String,
    val source: EventSource?,
    val eventVars: String?
) {
    fun toJson(): JSONObject {
        val json = JSONObject()

        json.put("date", date)
        json.put("name", name)
        if (source != null) {
            val sourceValue = source.value
            if (sourceValue != null) {
                json.put("source", sourceValue)
            }
        }
        if (eventVars != null) {
            val json1: JSONObject? = try {
                // The Base64 text is decoded to a string using the platform default charset, and
                // that string must hold a JSON object. Any exception yields null, so the result
                // just lacks a vars key. Such exceptions include bad Base64 or text that is a JSON
                // array.
                JSONObject(String(Base64.decode(eventVars, Base64.DEFAULT)))
            } catch (e: Exception) {
                null
            }
            if (json1 != null) {
                json.put("vars", json1)
            }
        }
        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomEvent) return false

        if (this.id != other.id) return false
        if (this.date != other.date) return false
        if (this.name != other.name) return false
        if (this.source !== other.source) return false
        if (this.eventVars != other.eventVars) return false

        return true
    }

    override fun hashCode(): Int {

        return (((((((this.id.hashCode() * 31) + this.date.hashCode()) * 31 + this.name.hashCode()) * 31 + (this.source?.hashCode()
            ?: 0)) * 31) + (this.eventVars?.hashCode()
            ?: 0)))
    }

    override fun toString(): String {
        return "CustomEvent(id=" + this.id + ", date=" + this.date + ", name=" + this.name + ", source=" + this.source + ", vars=" + this.eventVars + ")"
    }
}
