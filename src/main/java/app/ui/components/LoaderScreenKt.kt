/*
 * Gates a screen on a request state. On success the caller's content is composed in place.
 * Otherwise a full-screen box in the background colour holds a column that shows a spinner while
 * loading and an error panel when in error. The panel has an image, a heading, the error's message
 * and a Go Back button. The back action is built from the optional onBack callback and the current
 * navigator, and it is remembered so it is rebuilt only when one of those changes.
 */
@file:JvmName("LoaderScreenKt")

package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gogroopie.m.android.R
import app.deeplink.NullSafeAction
import app.nav.LocalRouteNavigator
import app.nav.RouteNavigator
import app.util3.AppHelpers
import state.RequestState

@Composable
fun LoaderScreen(
    state: RequestState,
    enabled: Boolean,
    onBack: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val navigator: RouteNavigator = LocalRouteNavigator.current

    // Success is checked first, so the content replaces the whole placeholder. The loading and
    // error checks below run only when the state is not successful.
    if (state.isSuccess()) {
        content()
    }
    else {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppHelpers.getColors().backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Loading and error are tested independently. If both held, the spinner and error
                // panel would stack in the column; if neither held, only the empty background box
                // would show.
                if (state.isLoading()) {
                    // The -50dp offset lifts the spinner above the centre. Giving the track the
                    // background colour hides it, so only the moving arc is visible.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .width(60.dp)
                            .offset(y = (-50).dp),
                        color = AppHelpers.getColors().progressColor,
                        trackColor = AppHelpers.getColors().backgroundColor,
                    )
                }

                if (state.isError()) {
                    val asset = painterResource(
                        id = R.drawable.logo_404
                    )

                    // FillHeight scales the image to the 250dp height, and its width follows the
                    // aspect ratio.
                    Image(
                        painter = asset,
                        contentDescription = "",
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier
                            .height(250.dp)
                            .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 20.dp)
                    )

                    Text(
                        text = "Oops...",
                        color = AppHelpers.getColors().headingColor,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                    )

                    Text(
                        text = state.error!!.message,
                        color = AppHelpers.getColors().lightTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )

                    // Keying remember on onBack and navigator reuses one NullSafeAction across
                    // recompositions and recreates it only when either changes. The button's
                    // lambda always calls the current instance.
                    val goBack = remember(onBack, navigator) { NullSafeAction(onBack, navigator, 0) }
                    BorderButton(
                        text = "Go Back",
                        bottomPadding = 30.dp,
                        onClick = { goBack.invoke() }
                    )
                }
            }
        }
    }
}
