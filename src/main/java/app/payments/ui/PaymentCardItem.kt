/*
 * Draws one saved payment card as a rounded, colored tile. The card's cardType string picks both
 * the background color and the brand icon. A dimmed delete image in the top-right corner passes
 * the item back through onDelete when tapped. The body shows the holder name above three masked
 * groups followed by item.number. The composable keeps no state of its own, so removing the card
 * is left to the caller's onDelete.
 */
package app.payments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gogroopie.m.android.R
import payments.model.PaymentCard

@Composable
fun PaymentCardItem(item: PaymentCard, onDelete: (PaymentCard) -> Unit) {
    // Matches cardType exactly and case-sensitively to a fixed opaque color. Any unlisted value
    // falls back to the same color as "amex", so color alone cannot tell an unknown type from
    // amex.
    val backgroundColor = when (item.cardType) {
        "amex" -> 0xff04a285
        "cirrus" -> 0xff000066
        "diners" -> 0xff0069aa
        "discover" -> 0xfffe8600
        "jcb" -> 0xff12438c
        "maestro" -> 0xff364ebc
        "mc" -> 0xff434959
        "visa" -> 0xff0072ce
        else -> 0xff04a285
    }.let { Color(it) }

    // Uses the same keys as the color mapping, but falls back to a separate default icon, so an
    // unknown type still shows a generic image. A new card type needs an entry in both when
    // blocks.
    val cardTypeIcon = when (item.cardType) {
        "amex" -> R.drawable.ic_new_card_amex
        "cirrus" -> R.drawable.ic_new_card_cirrus
        "diners" -> R.drawable.ic_new_card_diners
        "discover" -> R.drawable.ic_new_card_discover
        "jcb" -> R.drawable.ic_new_card_jcb
        "maestro" -> R.drawable.ic_new_card_maestro
        "mc" -> R.drawable.ic_new_card_mc
        "visa" -> R.drawable.ic_new_card_visa
        else -> R.drawable.ic_newcard_default
    }

    // Padding comes before background, so the 10.dp outer margin stays transparent and the rounded
    // tile is drawn only inside it.
    Box(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Aligned to TopEnd in the Box, apart from the Column, so it overlaps the tile's corner. A
        // tap passes the whole PaymentCard to onDelete.
        Image(
            painter = painterResource(R.drawable.ic_new_card_delete),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .alpha(0.7f)
                .clickable { onDelete(item) }
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(cardTypeIcon),
                contentDescription = ""
            )
            Text(
                text = item.cardHolder,
                modifier = Modifier.padding(top = 10.dp),
                color = Color.White,
                fontSize = 24.sp
            )
            Row(
                modifier = Modifier.padding(top = 10.dp, bottom = 20.dp).width(270.dp).height(50.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the count matters here, since the loop variable is never read. SpaceEvenly
                // spreads these three placeholders and the number text equally across the fixed
                // 270.dp row.
                for (group in 1..3) {
                    Text(
                        text = "XXXX",
                        modifier = Modifier.alpha(0.7f),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Text(
                    text = item.number,
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
