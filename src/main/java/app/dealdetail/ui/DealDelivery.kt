/*
 * Draws a full-width banner 130 dp tall: a background image stretched over the whole box, with a
 * column on top holding a delivery icon and the caller's text centered beneath it. The Box draws
 * its children in order, so the column lands over the background.
 */
package app.dealdetail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gogroopie.m.android.R
import app.theme.LocalColors

@Composable
fun DealDelivery(str: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(130.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // FillBounds ignores aspect ratio, so the background covers the whole box at any width.
        Image(
            painter = painterResource(id = R.drawable.ic_light_blue_image),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fit keeps the icon's aspect ratio within the fixed 35 dp height.
            Image(
                painter = painterResource(id = R.drawable.delivery11),
                contentDescription = "",
                modifier = Modifier
                    .height(35.dp),
                contentScale = ContentScale.Fit
            )

            // Vertical room is tight: 130 dp minus 20 dp top and bottom padding, the 35 dp icon
            // and the 10 dp gap leaves 45 dp for the 20 sp text.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 0.dp),
                text = str,
                color = LocalColors.current.neutral700,
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
