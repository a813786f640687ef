package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles of the theme (provided through LocalTypography), with the text colours the form
 * fields read from it. m and o are the body styles under the letters some callers read.
 */
data class Typography(
    val titleStyle: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold),
    val sectionTitle: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
    val bodyStyle: TextStyle = TextStyle(fontSize = 14.sp),
    val bodyLarge: TextStyle = TextStyle(fontSize = 16.sp),
    val caption: TextStyle = TextStyle(fontSize = 12.sp),
    val buttonStyle: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    val primary: Color = Color(0xFF1A1A1A),
    val secondary: Color = Color(0xFF728497),
    val hint: Color = Color(0xFFA0A0A0),
) {
    val titleMedium: TextStyle get() = sectionTitle
    val m: TextStyle get() = bodyStyle
    val o: TextStyle get() = bodyLarge
}
