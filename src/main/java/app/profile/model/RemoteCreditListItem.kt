/*
 * Carries one credit entry (type, value, amount spent, and integer start and expiry fields), all
 * defaulting to empty or zero.
 */
package app.profile.model

import kotlinx.serialization.Serializable

@Serializable(with = RemoteCreditListItemSerializer::class)
data class RemoteCreditListItem(
    val type: String = "",
    val value: Double = 0.0,
    val spent: Double = 0.0,
    val startDate: Int = 0,
    val expiryDate: Int = 0,
)
