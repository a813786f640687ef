/*
 * Draws a collapsible section with a clickable header row and a body from the caller's content. It
 * holds no state of its own: the caller passes expanded, receives the requested new value through
 * shouldExpand, and recomposes with it. The header recolors the title and turns the arrow to show
 * the state, and the body fades in and out.
 */
package app.ui.components

import com.gogroopie.m.android.R

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColors
import app.util3.AppHelpers

@Composable
@JvmName("ExpandableBox")
fun ExpandableBox(
    modifier: Modifier = Modifier,
    title: String,
    topPadding: Dp = 5.dp,
    expanded: Boolean,
    shouldExpand: (Boolean) -> Unit,
    content: @Composable ()-> Unit
) {
    // The modifier and topPadding apply only to this header column; the AnimatedVisibility below
    // is emitted as its sibling, so the parent layout decides where the body goes.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
                .background(AppHelpers.getColors().backgroundInvert)
                .clickable (onClick = remember(shouldExpand, expanded) {
                    {
                        // The lambda is remembered with expanded as a key, so it is rebuilt on
                        // each state change and always requests the opposite value: false asks for
                        // true.
                        shouldExpand(!expanded)
                    }
                }),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // Collapsed uses a textInvert title and a 0-degree arrow; expanded uses an accent
            // title and a 90-degree arrow.
            var textColor = AppHelpers.getColors().textInvert
            val arrowRotation: Float
            if (expanded) {
                textColor = AppHelpers.getColors().accent
                arrowRotation = 90f
            } else {
                arrowRotation = 0f
            }

            // Weights 5 and 1 give the title five sixths of the row width and the arrow the
            // remaining sixth.
            Text(
                modifier = Modifier
                    .weight(5f)
                    .padding(AppHelpers.getGaps().medium),
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = textColor
            )

            Image(
                painter = painterResource(id = R.drawable.ic_arrow),
                modifier = Modifier
                    .weight(1f)
                    .rotate(arrowRotation),
                contentDescription = "",
                contentScale = ContentScale.Inside
            )

        }
    }

    // Enter fades from 0.4 alpha rather than zero; exit fades over 250 milliseconds.
    AnimatedVisibility(
        visible = expanded,
        enter = fadeIn(initialAlpha = 0.4f),
        exit = fadeOut(tween(250))
    ) {
        // This background comes from LocalColors.current, while the header's colors come from
        // AppHelpers.getColors().
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(LocalColors.current.backgroundInvert)
                .fillMaxWidth()
        ) {
            content()
        }
    }
}
