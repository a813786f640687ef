/*
 * Composable lambda that draws the profile drawable at a fixed 150 dp width with top and bottom
 * padding, scaled with Fit so its aspect ratio is kept. Its AnimatedVisibilityScope receiver lets
 * it serve as AnimatedVisibility content.
 */
package app.auth.ui2

import com.gogroopie.m.android.R

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

val RegisterLogo: @Composable AnimatedVisibilityScope.() -> Unit = {
    val painter = painterResource(R.drawable.profile)
    Image(
        painter = painter,
        contentDescription = "",
        modifier = Modifier
            .width(150.dp)
            .padding(top = 50.dp, bottom = 30.dp),
        contentScale = ContentScale.Fit
    )
}
