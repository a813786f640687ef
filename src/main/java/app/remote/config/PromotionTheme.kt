/*
 * String display settings plus one Boolean flag for a promotion; as a data class, equality
 * compares all nine fields.
 */
package app.remote.config

data class PromotionTheme(
    val menuBackground: String,
    val contentBackgroundColor: String,
    val contentBackgroundImage: String,
    val backgroundColor: String,
    val backgroundImage: String,
    val headlineImage: String,
    val headlineColour: String,
    val headlineText: String,
    val hasHeaderSpace: Boolean,
)
