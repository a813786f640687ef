/*
 * Draws one clickable star for a rating row: the star at position maxStars is tinted warn500 once
 * the rating reaches it and neutral400 otherwise, and tapping it reports maxStars as the new
 * rating.
 */
package app.compose.screens

import com.gogroopie.m.android.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalColors

@Composable
fun IconStar(
    maxStars: Int,
    rating: Int,
    onChangeSelectedRating: (Int) -> Unit,
) {
    // With rating 3, stars 1 to 3 are highlighted and stars 4 and above are not.
    val tintColor = if (maxStars <= rating) LocalColors.current.warn500 else LocalColors.current.neutral400
    Icon(
        painter = painterResource(R.drawable.icon_star),
        contentDescription = "star",
        tint = tintColor,
        modifier = Modifier
            .clickable {
                onChangeSelectedRating(maxStars)
            }
            .padding(4.dp) // to expand the clickable area around the icon.
    )
}
