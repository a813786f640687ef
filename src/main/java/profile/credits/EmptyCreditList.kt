/*
 * Shows a placeholder for an empty credits list. It is a centred column with a bold heading, a
 * three-line hint about earning credits by sharing a feed product, and a share icon below. Every
 * text uses one shared centred style drawn from the theme colours.
 */
package profile.credits

import com.gogroopie.m.android.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColors

@Composable
fun EmptyCreditList() {

    // The theme's colour set comes from the composition local, so the placeholder follows
    // whichever colours an enclosing provider supplies.
    val colors = LocalColors.current

    // Padding is applied before the background, so the 5dp vertical margin stays unpainted, as it
    // does on the credit cards.
    Column(
        // vertical shift
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 5.dp)
            .background(colors.backgroundInvert),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One style is shared by all four texts so they keep the same colour, size and centred
        // alignment. The heading adds only bold on top of it.
        val textStyle = TextStyle(
            color = LocalColors.current.neutral500,
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )

        Text(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 20.dp),
            text = "Your credits list is empty.",
            fontWeight = FontWeight.Bold,
            style = textStyle
        )
        // The hint is split over three Text calls, each fixed at 300dp wide, so the line breaks
        // fall where the strings split rather than where wrapping would put them.
        Text(modifier = Modifier.width(300.dp), text = "To earn credits", style = textStyle)
        Text(
            modifier = Modifier.width(300.dp),
            text = "go to feed, select desired product",
            style = textStyle
        )
        Text(
            modifier = Modifier.width(300.dp),
            text = " and share it with friends.",
            style = textStyle
        )
        // `ContentScale.Fit` with only a 40dp height keeps the icon's aspect ratio as it scales
        // into that height.
        Image(
            painter = painterResource(id = R.drawable.ic_share_24),
            contentDescription = "share",
            modifier = Modifier
                .padding(top = 20.dp)
                .height(40.dp),
            contentScale = ContentScale.Fit
        )
    }
}
