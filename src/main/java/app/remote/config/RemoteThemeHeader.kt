package app.remote.config

import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so absent JSON keys still decode.
 */
@Serializable
data class RemoteThemeHeader(
    val logo: String = "",
    val backgroundColor: String = "",
    val logoHover: String = "",
    val campaignMenuName: String = "",
    val campaignMenuImage: String = "",
    val campaignMenuUrl: String = ""
)
