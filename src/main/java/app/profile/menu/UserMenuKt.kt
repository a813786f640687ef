/*
 * Draws a full-width strip of four equal-width menu entries, each an icon above a label, on the
 * background color from AppHelpers.getColors(). One navigator, read from a composition local, is
 * shared by all four entries. Each entry's click handler is built by NavigateAction from that
 * navigator and its own integer, 16 to 19 from left to right. The handlers are kept with remember
 * keyed on the navigator, so they survive recomposition and are rebuilt only when the provided
 * navigator changes.
 */
@file:JvmName("UserMenuKt")

package app.profile.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gogroopie.m.android.R
import app.homepage.NavigateAction
import app.nav.NavigatorLocal
import app.util3.AppHelpers

/**
 * Takes no parameters, so everything it shows comes from the composition local below, fixed
 * resources and strings, and AppHelpers colors; every call site gets the same four entries.
 */
@Composable
fun UserMenu() {
    // Reading .current subscribes this composable to the local, so providing a different value
    // higher in the tree recomposes the menu and, through the remember keys, rebuilds all four
    // handlers.
    val navigator = NavigatorLocal.routeArgumentsLocalKey.current
    // Top alignment keeps the four icons level even if one label wraps to more lines than the
    // others.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppHelpers.getColors().background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // weight(1F) on each of the four siblings splits the row evenly, so a 400dp-wide row gives
        // each entry 100dp; the whole column, icon and label, is the tap target.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F)
                .clickable(
                    // the second argument selects the menu entry's destination
                    onClick = remember(navigator) {
                        // The value returned by remember is the NavigateAction result itself,
                        // passed straight to onClick; keying on navigator stops a handler from
                        // holding a navigator that has since been replaced.
                        NavigateAction(
                            navigator,
                            16
                        )
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
            ){
            // Fit scales the drawable into the 50dp height without cropping or distortion, and the
            // 20dp top padding lies inside the clickable area.
            Image(
                painter = painterResource(id = R.drawable.ic_wallet),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 20.dp)
                    .height(50.dp),
                contentScale = ContentScale.Fit
                )
            // The label color is read again from AppHelpers.getColors() on each composition, from
            // the same source as the row background.
            Text(
                text = "Credits",
                color = AppHelpers.getColors().text,
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 5.dp)
                )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F)
                .clickable(
                    onClick = remember(navigator) {
                        // Same pattern as the first entry; the integer, here 17, is the only value
                        // that differs between the four handlers.
                        NavigateAction(
                            navigator,
                            17
                        )
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
            ){
            Image(
                painter = painterResource(id = R.drawable.ic_shopping_bag),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 20.dp)
                    .height(50.dp),
                contentScale = ContentScale.Fit
                )
            Text(
                text = "Orders",
                color = AppHelpers.getColors().text,
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 5.dp)
                )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F)
                .clickable(
                    onClick = remember(navigator) {
                        // Third entry, passing 18.
                        NavigateAction(
                            navigator,
                            18
                        )
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
            ){
            Image(
                painter = painterResource(id = R.drawable.ic_crown),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 20.dp)
                    .height(50.dp),
                contentScale = ContentScale.Fit
                )
            Text(
                text = "Subscriptions",
                color = AppHelpers.getColors().text,
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 5.dp)
                )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F)
                .clickable(
                    onClick = remember(navigator) {
                        // Last entry, passing 19.
                        NavigateAction(
                            navigator,
                            19
                        )
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
            ){
            Image(
                painter = painterResource(id = R.drawable.ic_edit_2),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 20.dp)
                    .height(50.dp),
                contentScale = ContentScale.Fit
                )
            Text(
                text = "Edit Profile",
                color = AppHelpers.getColors().text,
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 5.dp)
                )
        }
    }
}
