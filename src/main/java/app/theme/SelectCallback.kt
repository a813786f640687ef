/*
 * Defines the light palette in full and derives the dark one from it by copy. Any colour that the
 * dark set does not override stays the same in both palettes, such as the primary, secondary,
 * error and warning shades, neutral400, neutral500 and the category gradients.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** The two palettes AppTheme chooses between. */
object SelectCallback {
    /**
     * Each horizontalCategory entry is a list of two colours, and the active and kids entries use
     * the same pair. warn500 holds the same colour as error400.
     */
    @JvmField
    val lightColors = ColorPalette(
        primary50 = Color(0xFFF0F8EB),
        primary100 = Color(0xFFB4EC51),
        primary500 = Color(0xFF87AF10),
        secondary50 = Color(0xFFEEF1FD),
        secondary500 = Color(0xFF6078EA),
        error50 = Color(0xFFFFF4ED),
        error400 = Color(0xFFFF9C00),
        error500 = Color(0xFFFD5E00),
        neutral50 = Color(0xFFFFFFFF),
        neutral100 = Color(0xFFF5F5F5),
        neutral200 = Color(0xFFE0E0E0),
        neutral400 = Color(0xFFA0A0A0),
        neutral500 = Color(0xFF728497),
        neutral700 = Color(0xFF3C4250),
        neutral800 = Color(0xFF2A363F),
        neutral900 = Color(0xFF1A1A1A),
        warn500 = Color(0xFFFF9C00),
        pageTitle = Color(0xFF1A1A1A),
        backgroundInvert = Color(0xFF3C4250),
        horizontalCategoryActiveBg = listOf(Color(0xFFFD5E00), Color(0xFFFF9C00)),
        horizontalCategoryProductBg = listOf(Color(0xFF6078EA), Color(0xFF17EAD9)),
        horizontalCategoryTravelBg = listOf(Color(0xFF429321), Color(0xFFB4EC51)),
        horizontalCategoryKidsBg = listOf(Color(0xFFFD5E00), Color(0xFFFF9C00)),
        horizontalCategoryActivitiesBg = listOf(Color(0xFF3C4250), Color(0xFF728497)),
    )

    /** Same hues; the page surfaces and text are swapped to dark backgrounds and light text. */
    @JvmField
    val darkColors = lightColors.copy(
        neutral50 = Color(0xFF1A1A1A),
        neutral100 = Color(0xFF2A363F),
        neutral200 = Color(0xFF3C4250),
        neutral700 = Color(0xFFE0E0E0),
        neutral800 = Color(0xFFF5F5F5),
        neutral900 = Color(0xFFFFFFFF),
        pageTitle = Color(0xFFFFFFFF),
        backgroundInvert = Color(0xFFF5F5F5),
    )
}
