import androidx.compose.ui.text.font.FontFamily

/**
 * The app's font families (DealListScreen imports them from the root package). The app ships no
 * font files, so display text uses Material 3's own display typeface, the platform sans serif.
 */
object AppFonts {
    val display: FontFamily = FontFamily.SansSerif
}
