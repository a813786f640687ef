/*
 * Draws a 120dp-tall footer card in which a stretched grey background image sits under a centered
 * column holding a pill-shaped button and a small footer image. The button shows the caller's
 * text. Tapping it runs a DealNavigationAction built from the current navigator, the given deal id
 * and the constant 2.
 */
package app.homepage

import com.gogroopie.m.android.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.screens.DealNavigationAction
import app.nav.NavigatorLocal

@Composable
fun GeneralSectionFooter(buttonText: String, dealId: Int) {
    // Read during composition, so the click action always uses the navigator provided by the
    // enclosing tree.
    val navigator = NavigatorLocal.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // Declared first in the Box so it draws beneath the column. FillBounds stretches it to the
        // full 120dp box without keeping its aspect ratio.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            painter = painterResource(R.drawable.grey_card_background),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Keyed on navigator and dealId, so recompositions with the same values reuse one
            // action instance, and a new one is built only when either changes.
            val onClick = remember(navigator, dealId) {
                DealNavigationAction(navigator, dealId, 2)
            }

            // Modifier order matters here: the circle background covers the padding, but clickable
            // comes after padding, so only the inner text area responds to taps, not the 30dp/10dp
            // padded rim.
            Row(
                modifier = Modifier
                    .background(Color(0xFF728497), CircleShape)
                    .padding(horizontal = 30.dp, vertical = 10.dp)
                    .clickable(onClick = onClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = buttonText,
                    color = Color.White,
                    fontSize = 16.sp
                )
            }

            // FillBounds forces the drawable to exactly 109x19dp, whatever its own proportions.
            Image(
                modifier = Modifier
                    .padding(10.dp)
                    .width(109.dp)
                    .height(19.dp),
                painter = painterResource(R.drawable.card_footer),
                contentDescription = "",
                contentScale = ContentScale.FillBounds,
            )
        }

    }
}
