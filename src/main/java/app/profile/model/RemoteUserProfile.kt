/*
 * Pairs profile data with a list of orders, both defaulting to empty; toString prints only the
 * order count.
 */
package app.profile.model

import kotlinx.serialization.Serializable

@Serializable(with = RemoteUserProfileSerializer::class)
data class RemoteUserProfile(
    val profile: RemoteUserProfileData = RemoteUserProfileData(),
    val orders: List<RemoteUserOrder> = emptyList(),
) {
  override fun toString() = "profile: $profile, orders size: ${orders.size}"
}
