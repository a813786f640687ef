/*
 * Full-screen loading view on the inverted background: a spinner and the main logo share the
 * centre, and the logo is drawn second so it paints over the spinner.
 */
package app.deeplink

import com.gogroopie.m.android.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.Theme

@Composable
fun InitialScreen() {
    val colors = Theme.colors
    Box(
        Modifier
            .fillMaxSize()
            .background(colors.backgroundInvert),
        contentAlignment = Alignment.TopStart,
    ) {
        // The -50dp offset shifts the spinner up from the centre where the logo also sits; its
        // track takes the background color, so only the moving arc shows.
        CircularProgressIndicator(
            modifier = Modifier
                .width(140.dp)
                .align(Alignment.Center)
                .offset(y = (-50).dp),
            color = colors.loader,
            trackColor = colors.backgroundInvert,
        )
        // The content description is empty; ContentScale.Fit keeps the logo's aspect ratio inside
        // its 100dp height. The Box's TopStart alignment is overridden here by align(Center).
        Image(
            painterResource(R.drawable.util_main_logo_basic_0101), "",
            modifier = Modifier
                .height(100.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.Fit
        )
    }
}
