/*
 * Lays out a deal's heading as a text column holding an optional place, the title and an optional
 * "Sold by" seller line, next to an optional wish-list icon. The caller owns all state. Tapping
 * the icon only reports back to the caller, so the caller must update isWishListed for the icon to
 * switch to its filled form.
 */
package app.dealdetail.ui

import com.gogroopie.m.android.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.util3.AppHelpers

@Composable
fun DealTitleBlock(
    title: String,
    place: String,
    seller: String,
    hideWishButton: Boolean,
    isWishListed: Boolean,
    onAddToWishList: () -> Unit
) {
    Row(modifier = Modifier.padding(top = 5.dp) ,horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Weight 5 here against the icon's weight 1 gives the text five sixths of the row when the
        // icon shows. When the icon is hidden, this column is the only weighted child and fills
        // the whole width.
        Column(
            modifier = Modifier
                .weight(5f)
                .padding(horizontal = AppHelpers.getGaps().horizontalPadding, vertical = 0.dp)
                .padding(top= 3.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty place drops the 22sp headline entirely, so the title moves to the top of
            // the column.
            if(place.isNotEmpty()) {
                Text(
                    place,
                    color = AppHelpers.getColors().headline,
                    fontSize = 22.sp
                )
            }
            Text(
                text = title,
                modifier = Modifier.padding(vertical = 5.dp),
                color = AppHelpers.getColors().body,
                fontSize = 17.sp
            )
            // An empty seller skips the whole row, including its 10dp top padding.
            if (seller.isNotEmpty()) {
                Row(
                    modifier = Modifier.padding(top = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = "Sold by ", color = AppHelpers.getColors().muted)
                    Text(text = seller, color = AppHelpers.getColors().muted, fontWeight = FontWeight.Bold)
                }
            }
        }
        if (!hideWishButton) {
            val painterPlus = painterResource(id = R.drawable.add_wish)
            // The filled icon is only loaded when the deal is already on the wish list
            val painter = if (isWishListed) painterResource(id = R.drawable.add_wish_filled) else painterPlus
            // Taps are ignored once the deal is wish-listed, so this button can only add to the
            // list and never remove from it.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .weight(1f)
                    .clickable { if (!isWishListed) onAddToWishList() },
                contentScale = ContentScale.Inside
            )
        }
    }
}
