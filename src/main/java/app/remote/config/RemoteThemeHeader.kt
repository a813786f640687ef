/*
 * Serializable header theme whose snake_case JSON keys map to camelCase properties. Each field
 * defaults to an empty string, so a missing key still decodes.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteThemeHeader(
    val logo: String = "",
    @SerialName("background_color") val backgroundColor: String = "",
    @SerialName("logo_hover") val logoHover: String = "",
    @SerialName("campaign_menu_name") val campaignMenuName: String = "",
    @SerialName("campaign_menu_image") val campaignMenuImage: String = "",
    @SerialName("campaign_menu_url") val campaignMenuUrl: String = ""
)
