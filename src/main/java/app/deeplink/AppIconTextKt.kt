/*
 * Draws a tab's icon image followed by its label, and both are chosen from the current route.
 * TabResources supplies the icon resource and the label's font weight from the tab index, the icon
 * index and the list of tab routes.
 */
@file:JvmName("AppIconTextKt")

package app.deeplink

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
@JvmName("AppIconText")
fun AppIconText(
    currentRoute: String,
    routeNames: List<String>,
    text: String,
    tabIndex: Int,
    iconIndex: Int,
    modifier: Modifier = Modifier,
    iconHeight: Dp = 35.dp
) {
    // The current route and the tab routes are passed so the icon can differ depending on which
    // route is active.
    val iconRes = TabResources.iconFor(
        tabIndex = tabIndex,
        iconIndex = iconIndex,
        currentNodeName = currentRoute,
        tabRoutes = routeNames
    )
    
    // The fixed height comes first and the caller's modifier is chained after it.
    Image(
        painter = painterResource(iconRes),
        modifier = Modifier.height(iconHeight).then(modifier),
        contentDescription = "",
        contentScale = ContentScale.Fit
    )

    val fontWeight = TabResources.weightFor(
        currentNodeName = currentRoute,
        tabRoutes = routeNames
    )

    // The weight from TabResources depends only on the current route and the tab routes, not on
    // the tab index.
    Text(text, fontSize = 11.sp, fontWeight = fontWeight)
}
