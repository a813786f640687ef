/*
 * Shows the merchant's details in a bordered, rounded card: a section title, the merchant logo
 * loaded from a URL built from logoCode, then the name, the address and a tappable website label.
 * Colours, gaps and typography come from AppHelpers. The link opens through the navigator taken
 * from NavigatorLocal.
 */
package app.dealdetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gogroopie.m.android.R
import app.nav.NavigatorLocal
import app.profile.menu.ExternalLinkAction
import app.image.AsyncImageHelper
import app.util3.AppHelpers

@Composable
fun DealMerchant(
    name: String,
    address: String,
    website: String,
    websiteUrl: String,
    logoCode: String
) {
    val navigator = NavigatorLocal.current
    val colors = AppHelpers.getColors()
    val gaps = AppHelpers.getGaps()
    val typography = AppHelpers.getTypography()

    // Order matters here: the top and side padding sit outside the border. The border and
    // background then share the 8dp rounded shape, and the last 20dp padding insets the content
    // inside the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .padding(horizontal = gaps.horizontalPadding)
            .border(
                width = 1.dp,
                color = colors.borderPrimary,
                shape = RoundedCornerShape(8.dp)
            )
            .background(colors.backgroundInvert, RoundedCornerShape(8.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "About your merchant",
            color = colors.primary500,
            fontSize = 20.sp,
            style = typography.sectionTitle
        )
        // The logo address is the fixed logo path with logoCode inserted as the file name, so each
        // merchant's logo is looked up by its code.
        val logoUrl = "https://static.example/logos/$logoCode.png"
        AsyncImageHelper.loadImage(
            imageUrl = logoUrl,
            contentDescription = "",
            modifier = Modifier
                .width(200.dp)
                .height(120.dp)
                .padding(horizontal = 0.dp, vertical = 10.dp),
            placeholder = painterResource(id = R.drawable.baseline_search_24),
            contentScale = ContentScale.FillBounds,
        )

        Text(
            text = name,
            color = colors.neutral900,
            fontSize = 14.sp
        )
        Text(
            text = address,
            color = colors.neutral900,
            fontSize = 14.sp
        )
        // The remembered action is rebuilt only when the URL or the navigator changes, so
        // recomposition does not create a new click handler each time.
        val openWebsite = remember(websiteUrl, navigator) { ExternalLinkAction(websiteUrl, navigator) }
        Text(
            text = website,
            modifier = Modifier
                .clickable(onClick = openWebsite),
            color = colors.secondary500,
            fontSize = 14.sp
        )
    }
}
