/*
 * Shows a fixed drawable as a lazy-grid cell that stretches to fill its bounds. Tapping it runs
 * NavigateAction with code 0, which stores a subscription source and opens the subscribe route.
 */
package app.homepage

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.nav.RouteNavigator
import com.gogroopie.m.android.R

internal class ClickableImageItem(
    private val navigator: RouteNavigator,
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(lazyGridItemScope: LazyGridItemScope) {

        Image(
            painter = painterResource(R.drawable.get_wishlist_subscribe),
            contentDescription = "",
            modifier = Modifier.clickable(onClick = remember(navigator) {
                NavigateAction(
                    whatToDo = 0,
                    navigator = navigator,
                )
            }),
            contentScale = ContentScale.FillBounds
        )
    }
}
