/*
 * Success panel for the newsletter subscription: a full-width image, a three-line confirmation
 * message and a Close button, stacked top to bottom and centred on a white background with padding
 * from the theme shapes.
 */
package app.subscriptions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gogroopie.m.android.R
import app.renrovo.ActionCallback
import app.theme.LocalShapes
import app.ui.components.BorderButton

@Composable
fun ChooseCategorySuccess(onClose: () -> Unit) {
    val spacing = LocalShapes.current

    Column(
        modifier = Modifier
            .padding(spacing.padding)
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ContentScale.Fit with fillMaxWidth scales the image to the column width while keeping
        // its aspect ratio.
        Image(
            painter = painterResource(R.drawable.button),
            contentDescription = "Subscribe to our newsletter",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit
        )
        // The message is split over three Text calls so each line breaks at a fixed place, and the
        // 40dp top and 20dp bottom padding separate it from the image and button.
        Text(
            text = "You have been",
            fontSize = 22.sp,
            modifier = Modifier.padding(top = 40.dp)
        )
        Text(
            text = "successfully subscribed",
            fontSize = 22.sp
        )
        Text(
            text = "to our newsletter",
            fontSize = 22.sp,
            modifier = Modifier.padding(bottom = 20.dp)
        )
        // Each click builds an ActionCallback that receives onClose and invokes it at once, so
        // closing goes through that callback instead of calling onClose directly.
        BorderButton(
            "Close",
            backgroundColor = Color(0xFFF5F5F5),
            contentColor = Color.Transparent,
            onClick = { ActionCallback(22, onClose)() }
        )
    }
}
