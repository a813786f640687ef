/*
 * Plain header theme with the same six fields as RemoteThemeHeader, without serialization or
 * defaults.
 */
package app.remote.config

data class ThemeHeader(
    val logo: String,
    val backgroundColor: String,
    val logoHover: String,
    val campaignMenuName: String,
    val campaignMenuImage: String,
    val campaignMenuUrl: String
)
