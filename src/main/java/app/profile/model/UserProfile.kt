/*
 * Serializable profile that pairs user data with an order list, both defaulting to empty; slot 1
 * of the companion's childSerializers holds the list serializer for orders.
 */
package app.profile.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
@Immutable
data class UserProfile(
    val profile: UserProfileData = UserProfileData(),
    val orders: List<UserOrder> = emptyList()
) {
    companion object {
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(app.profile.model.UserOrderSerializer))
    }
}
