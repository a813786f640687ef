/*
 * Draws a centered row of five stars for the current rating and, beneath it, an error line in the
 * theme's error color. IconStar gets each star's index and the current rating, and any Int it
 * reports is forwarded to onChangeSelectedRating, so the caller owns the rating and passes the new
 * value back in.
 */
@file:JvmName("RatingBarKt")
package app.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util3.AppHelpers

@Composable
fun RatingBar(
    rating: Int,
    showError: Boolean,
    errorText: String,
    onChangeSelectedRating: (Int) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        // Stars are numbered 1 to 5, not from 0.
        for (i in 1..5) {
            IconStar(i, rating) { onChangeSelectedRating(it) }
        }
    }
    // The error row is drawn only when showError is set and the text is non-empty, so an empty
    // message adds no row and no gap.
    if(showError && errorText.isNotEmpty()){
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = AppHelpers.gaps.verticalGap),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center) {
            Text(text = errorText, modifier = Modifier.fillMaxWidth().padding(horizontal = AppHelpers.gaps.horizontalGap,vertical = 0.dp),color = AppHelpers.colors.error,fontSize = 16.sp,textAlign = TextAlign.Start)
        }
    }
}
