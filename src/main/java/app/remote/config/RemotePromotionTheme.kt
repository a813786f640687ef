/*
 * Describes a promotion theme as a serializable record of eight strings and one flag, read and
 * written under the snake_case keys in @SerialName by the plugin-generated serializer; a key
 * missing from input keeps its empty or false default.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemotePromotionTheme(
    @SerialName("menu_background") val menuBackground: String = "",
    @SerialName("content_background_color") val contentBackgroundColor: String = "",
    @SerialName("content_background_image") val contentBackgroundImage: String = "",
    @SerialName("background_color") val backgroundColor: String = "",
    @SerialName("background_image") val backgroundImage: String = "",
    @SerialName("headline_image") val headlineImage: String = "",
    @SerialName("headline_colour") val headlineColour: String = "",
    @SerialName("headline_text") val headlineText: String = "",
    @SerialName("has_header_space") val hasHeaderSpace: Boolean = false
) {
    companion object {
        /**
         * Equivalent to the no-argument constructor, so every field holds its default.
         */
        fun default() = RemotePromotionTheme()
    }
}
