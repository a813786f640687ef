/*
 * Serializable home theme whose snake_case JSON keys map to camelCase properties, each defaulting
 * to an empty string when absent.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gogroopie.m.features.configs.model.RemoteThemeHome")
data class RemoteThemeHome(
    @SerialName("top_background_color")
    val topBackgroundColor: String = "",
    @SerialName("top_asset_background_color")
    val topAssetBackgroundColor: String = "",
    @SerialName("top_background_image")
    val topBackgroundImage: String = ""
)
