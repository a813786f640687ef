/*
 * Holds a user profile decoded with kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties through @SerialName. Every property has a default, so a missing key decodes
 * to that default. Only segments is nullable, so it alone accepts an explicit JSON null.
 */
package app.profile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * breakUntil defaults to the string "0" where other strings default to empty; toString leaves out
 * cityId, summary, segments, categories, affiliate, loginSource, creditList and both tokens.
 */
@Serializable
data class RemoteUserProfileData(
    val mid: String = "",
    val hbq: Int = 0,
    val credits: Double = 0.0,
    val summary: Int = 0,
    @SerialName("city_id")
    val cityId: Int = 0,
    val segments: Map<String, Int>? = emptyMap(),
    val categories: List<Int> = emptyList(),
    val gender: String = "",
    val affiliate: String = "",
    @SerialName("first_name") val firstName: String = "",
    @SerialName("login_source") val loginSource: String = "",
    @SerialName("last_name") val lastName: String = "",
    @SerialName("credit_list") val creditList: List<RemoteCreditListItem> = listOf(),
    @SerialName("break_until") val breakUntil: String = "0",
    @SerialName("birth_date") val birthDate: String = "",
    @SerialName("post_code") val postCode: String = "",
    @SerialName("wish_list_token") val wishListToken: String = "",
    @SerialName("share_token") val shareToken: String = ""
) {
    // Only a subset of the fields is included in the text form.
    override fun toString(): String =
        "[mid: $mid, hbq: $hbq, credits: $credits, gender: $gender, firstName: $firstName, " +
            "lastName: $lastName, breakUntil: $breakUntil, birthDate: $birthDate, postCode: $postCode]"
}
