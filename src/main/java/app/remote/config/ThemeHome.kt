/*
 * Plain home theme matching RemoteThemeHome's fields, without serialization or defaults.
 */
package app.remote.config

data class ThemeHome(
    val topBackgroundColor: String,
    val topAssetBackgroundColor: String,
    val topBackgroundImage: String
)
