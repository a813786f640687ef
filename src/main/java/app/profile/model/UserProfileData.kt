/*
 * Profile payload with names, a credit total, a list of credit entries, a city, segment and
 * category ids, and tokens. Every field has a default, segments may also be null, and each
 * creditList entry goes through CreditListItemSerializer.
 */
package app.profile.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class UserProfileData(
    val mid: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val hbq: Int = 0,
    val credits: Double = 0.0,
    val creditList: List<CreditListItem> = emptyList(),
    val summary: Int = 0,
    val breakUntil: Int = 0,
    val cityId: Int = 0,
    val birthDate: String = "",
    val segments: Map<String, Int>? = emptyMap(),
    val categories: List<Int> = emptyList(),
    val gender: String = "",
    val postCode: String = "",
    val wishListToken: String = "",
    val shareToken: String = ""
)
