package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of the form input fields (provided through LocalElevations). */
data class InputFieldColors(
    val height: Dp = 56.dp,
    val labelTextSize: TextUnit = 12.sp,
    val textSize: TextUnit = 16.sp,
    val fontSize: TextUnit = 14.sp,
)
