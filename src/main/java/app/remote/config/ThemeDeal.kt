/*
 * Holds a deal theme's subtitle, its right-side image and background settings.
 */
package app.remote.config

data class ThemeDeal(
    val subTitle: String,
    val subTitleRightImage: String,
    val backgroundImage: String,
    val backgroundColor: String
)
