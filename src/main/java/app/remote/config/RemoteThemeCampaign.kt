/*
 * Describes a theme campaign as a record of eleven strings and one flag whose wire format is
 * handled by RemoteThemeCampaignSerializer rather than the plugin; absent fields default to empty
 * strings or false.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = RemoteThemeCampaignSerializer::class)
data class RemoteThemeCampaign(
    @SerialName("grid_type") val gridType: String = "",
    @SerialName("menu_background") val menuBackground: String = "",
    @SerialName("menu_background_image") val menuBackgroundImage: String = "",
    @SerialName("content_background_color") val contentBackgroundColor: String = "",
    @SerialName("content_background_image") val contentBackgroundImage: String = "",
    @SerialName("sub_title") val subTitle: String = "",
    @SerialName("background_color") val backgroundColor: String = "",
    @SerialName("background_image") val backgroundImage: String = "",
    @SerialName("headline_image") val headlineImage: String = "",
    @SerialName("headline_colour") val headlineColour: String = "",
    @SerialName("headline_text") val headlineText: String = "",
    @SerialName("has_header_space") val hasHeaderSpace: Boolean = false,
) {

    companion object {
        fun default() = RemoteThemeCampaign()

    }
}
