/*
 * Draws the travel section's footer as a 120dp-tall band. A full-bleed background image sits in
 * the band, and over it a column holds a white pill-shaped "More Travels" button with a small
 * tracking image beneath. Tapping the pill runs a NavigateAction toward Screen.TRAVEL_TRACKING,
 * using the navigator read from a composition local.
 */
package app.homepage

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
import com.gogroopie.m.android.R
import app.nav.NavigatorLocal
import app.homepage.NavigateAction
import app.theme.LocalColors

@Composable
fun TravelSectionFooter() {
    // Box children stack in declaration order, so the image declared first lies underneath the
    // column declared after it.
    Box(
        modifier = Modifier.fillMaxWidth()
            .background(Color(0xFF6078EA))
            .height(120.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val nav = NavigatorLocal.RouteArgumentsLocalKey.current
        // FillBounds stretches the image to the box's full width and 120dp height, ignoring its
        // aspect ratio, so the whole band is covered.
        androidx.compose.foundation.Image(
            painter = painterResource(R.drawable.travel_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // remember keyed on nav builds the click action once per navigator instance.
            // Recompositions reuse it, and a different navigator produces a fresh action bound to
            // that navigator.
            Row(
                modifier = Modifier
                    .background(
                        color = Color.White, shape = CircleShape
                    )
                    .padding(
                        horizontal = 30.dp, vertical = 10.dp
                    )
                    .clickable(onClick = remember(nav) { NavigateAction(nav, Screen.TRAVEL_TRACKING) }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "More Travels",
                    fontSize = 16.sp,
                    color = LocalColors.current.neutral900
                )
            }
            // A fixed 109x19dp size with FillBounds forces the tracking image to that size
            // whatever its own proportions, and the 10dp padding adds space around it.
            androidx.compose.foundation.Image(
                painter = painterResource(R.drawable.tracking),
                contentDescription = "",
                modifier = Modifier.padding(10.dp).width(109.dp).height(19.dp),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
