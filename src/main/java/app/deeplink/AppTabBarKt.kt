/*
 * Draws the app's bottom tab bar as a 60dp row of five equally wide white columns, with a shadow
 * painted behind the row. The tabs are Discover, Search, Home, Wishlist and More. Each column's
 * click handler is a NavigateAction for one AppTab, kept by remember keyed on the current
 * navigator. Each tab passes navigator.iconSet and a list of route strings to helpers that choose
 * its icon and label weight. The Home column stacks several boxes, shifted upward, to form a
 * rounded bump that rises above the bar's top edge, with a larger icon inside it.
 */
@file:JvmName("AppTabBarKt")

package app.deeplink

import com.gogroopie.m.android.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.nav.NavigatorLocal
import app.homepage.NavigateAction
import app.theme.LocalColors

/**
 * Takes no parameters: the navigator and colour palette come from composition locals, so it must
 * be called inside a tree that provides NavigatorLocal and LocalColors.
 */
@Composable
fun AppTabBar() {
    val navigator = NavigatorLocal.current
    val colors = LocalColors.current
    // Children are bottom-aligned in a fixed 60dp height. TopShadowDrawer is given the theme's
    // neutral900 colour and the shadow sizes, and draws behind all five columns.
    Row(
        Modifier
            .fillMaxWidth()
            .drawBehind(
                TopShadowDrawer(
                    colors.neutral900,
                    shadowHeight = 6.dp,
                    topPadding = 0.dp,
                    shadowFallHeight = 5.dp
                )
            )
            .height(60.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {

        // Every column has weight 1f, so each gets a fifth of the row width; on a 360dp-wide
        // screen that is 72dp per tab. The click handler is created again only when the navigator
        // changes.
        Column(
            Modifier
                .fillMaxSize()
                .background(Color.White)
                .weight(1f)
                .clickable(onClick = remember(navigator) { NavigateAction(navigator, AppTab.DISCOVER) }),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Arguments are the icon set, the route list, the label, then the unselected and the
            // selected drawable; the other tabs pass them in the same order.
            AppIconText(
                navigator.iconSet, listOf("segments"), "DISCOVER", R.drawable.segments_unselected,
                R.drawable.segments_selected
            )
        }


        // This is the only column that sets zIndex, so it is drawn above its sibling columns
        // wherever their drawing overlaps.
        Column(
            Modifier
                .fillMaxSize()
                .background(Color.White)
                .weight(1f)
                .zIndex(1f)
                .clickable(onClick = remember(navigator) { NavigateAction(navigator, AppTab.SEARCH) }),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both the plain "find" route and the parameterised "find/{phrase}" pattern are passed
            // for this one tab.
            AppIconText(
                navigator.iconSet,
                listOf("find", "find/{phrase}"),
                "SEARCH",
                R.drawable.find_unselected, R.drawable.find_selected
            )
        }



        // This column uses Top and Start, unlike the others, because the inner Box positions its
        // own layers and content.
        Column(
            Modifier
                .fillMaxSize()
                .background(Color.White)
                .weight(1f)
                .clickable(onClick = remember(navigator) { NavigateAction(navigator, AppTab.HOME) }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //Bigger icon on top of others
            Box(
                Modifier,
                contentAlignment = Alignment.BottomCenter
            ) {
                // Drawn first, with zIndex -1f, this box is shifted 17dp up past the bar's top. It
                // casts a 6dp shadow with 40dp top corners, which outlines the bump.
                Box(
                    Modifier
                        .offset(0.dp, (-17).dp)
                        .shadow(
                            elevation = 6.dp,
                            RoundedCornerShape(
                                topStart = 40.dp,
                                topEnd = 40.dp,
                            ),
                            true,
                            spotColor = colors.neutral900
                        )
                        .zIndex(-1f)
                        .fillMaxSize(), contentAlignment = Alignment.TopStart
                ) {

                }


                // A white layer with 50dp top corners, shifted 15dp up. It covers the shadow box
                // except for a thin rim along its top edge.
                Box(
                    Modifier
                        .offset(0.dp, (-15).dp)
                        .clip(
                            RoundedCornerShape(
                                topStart = 50.dp,
                                topEnd = 50.dp,
                            )
                        )
                        .fillMaxSize()
                        .background(Color.White), contentAlignment = Alignment.TopStart
                ) {

                }
                // An unshifted white layer, drawn after the two shifted boxes. It covers their
                // lower parts so only the bump above the bar stays visible.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(Color.White),
                    contentAlignment = Alignment.TopStart
                ) {

                }

                // TabResources.iconFor takes the drawables first and the icon set and routes
                // after, which is the reverse of AppIconText's order. The 46dp image is raised 8dp
                // so that it sits in the bump.
                Image(
                    painter = painterResource(
                        TabResources.iconFor(
                            R.drawable.home_unselected, R.drawable.home_selected, navigator.iconSet,
                            listOf("home")
                        ),
                    ), contentDescription = "", //Home
                    modifier = Modifier
                        .offset(0.dp, (-8).dp)
                        .height(46.dp)
                        .align(Alignment.TopCenter),
                    contentScale = ContentScale.Fit
                )

                // The label has no alignment of its own, so it takes the Box's BottomCenter
                // alignment; its weight comes from TabResources.weightFor.
                Text(
                    text = "HOME", fontSize = 11.sp, fontWeight =
                    TabResources.weightFor(navigator.iconSet, listOf("home"))
                )
            }
        }

        Column(
            Modifier
                .fillMaxSize()
                .background(Color.White)
                .weight(1f)
                .clickable(onClick = remember(navigator) { NavigateAction(navigator, AppTab.WISHLIST) }),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The route is spelled "wishList" with a capital L and is passed as it stands.
            AppIconText(
                navigator.iconSet, listOf("wishList"), "WISHLIST",
                R.drawable.wishlist_unselected,
                R.drawable.wishlist_selected
            )
        }


        Column(
            Modifier
                .fillMaxSize()
                .background(Color.White)
                .weight(1f)
                .clickable(onClick = remember(navigator) { NavigateAction(navigator, AppTab.MORE) }),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Same argument order as the other AppIconText tabs, with "more" as the only route.
            AppIconText(
                navigator.iconSet,
                listOf("more"), "MORE", R.drawable.more_unselected, R.drawable.more_selected
            )
        }
    }
}
