/*
 * Value holder for a device's id, optional token and a notifications flag kept as an Int. equals
 * and hashCode use all three fields, and toString prints the flag under the key
 * notifications_enabled.
 */
package app.analytics

class DeviceData(
    val notificationsEnabled: Int,
    val device_id: String,
    val token: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceData) return false

        if (this.device_id != other.device_id) return false
        if (this.token != other.token) return false
        if (this.notificationsEnabled != other.notificationsEnabled) return false

        return true
    }

    override fun hashCode(): Int {

        // A null token adds 0 to the hash, which matches equals treating two null tokens as equal.
        return ((this.device_id.hashCode() * 31) + (this.token?.hashCode() ?: 0)) * 31 + this.notificationsEnabled.hashCode()
    }

    override fun toString(): String {
        return "DeviceData(device_id=" + this.device_id + ", token=" + this.token + ", notifications_enabled=" + this.notificationsEnabled + ")"
    }
}
