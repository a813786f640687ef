/*
 * Holds one credit entry with two amounts and two integer dates; every field has a default, and
 * encoding goes through CreditListItemSerializer.
 */
package app.profile.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable(with = CreditListItemSerializer::class)
@Immutable
data class CreditListItem(
    val type: String = "",
    val value: Double = 0.0,
    val spent: Double = 0.0,
    val startDate: Int = 0,
    val expiryDate: Int = 0
)
