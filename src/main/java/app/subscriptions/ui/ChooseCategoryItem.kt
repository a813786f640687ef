/*
 * Draws one selectable category tile: an 80dp image above a white 40dp title strip, inside a
 * rounded, clickable card. A click passes the tile back through onChangeSelection, so the caller
 * owns the selected flag. CategoryItemSizeTracker writes the card's laid-out size into two
 * remembered int states, and the selected overlay reads them to size its dark layer.
 */
package app.subscriptions.ui

import com.gogroopie.m.android.R
import app.util3.AppHelpers
import image.AsyncImage
import soltetia.model.SolteTiaTile
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CategoryItem(
    category: SolteTiaTile,
    selected: Boolean,
    onChangeSelection: (SolteTiaTile) -> Unit
) {

    val imageHeight = remember { mutableIntStateOf(0) }
    val imageWidth = remember { mutableIntStateOf(0) }
    // Padding comes first in the chain, so the tracked size, the clip, the border and the click
    // area all cover only the card inside the padding. The border comes after the clip, so it
    // follows the rounded corners. An unselected card keeps a transparent border rather than none.
    // The tracker is remembered, so one instance serves every recomposition.
    val container = Modifier
        .padding(AppHelpers.getGaps().itemPadding)
        .fillMaxWidth()
        .clip(RoundedCornerShape(AppHelpers.getShapes().cornerRadius))
        .onGloballyPositioned(remember { CategoryItemSizeTracker(imageHeight, imageWidth) })
        .border(
            3.dp, if (selected) AppHelpers.getColors().selectionBorder else Color.Transparent
        )
        .clickable { onChangeSelection(category) }

    Column (modifier = container, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(
            modifier = Modifier
        ) {
            val categorySelectedImage = Modifier
                .fillMaxWidth()
                .height(80.dp)

            // The model is a fixed base path plus category.image. The placeholder drawable shows
            // until the image loads, and FillBounds stretches the picture to the full width and
            // the 80dp height.
            AsyncImage(
                model = "https://static.shopnest.example/categories/" + category.image,
                contentDescription = category.title,
                contentScale = ContentScale.FillBounds,
                modifier = categorySelectedImage,
                placeholder = painterResource(R.drawable.category_selected_image)
            )
            // Box stacks its children, so the dark layer and the centred check icon draw over the
            // image, and only for a selected tile.
            if (selected) {
                // Half-transparent black layer over the measured item size
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .drawWithContent {
                            // The rect takes the card's tracked size rather than this Box's size.
                            // Both states start at 0, so the rect is empty until the first layout
                            // pass reports a size.
                            drawRect(
                                color = Color.Black,
                                size = Size(imageWidth.intValue.toFloat(), imageHeight.intValue.toFloat()),
                                alpha = 0.5f
                            )
                        }
                )
                Image(
                    painter = painterResource(R.drawable.choose_interest_squircle),
                    contentDescription = "check interest",
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center)
                )
            }
        }
        // The title sits in a fixed 40dp white strip. wrapContentHeight centres its single line
        // vertically, and a long title is cut with an ellipsis.
        Text(
            text = category.title,
            color = AppHelpers.getColors().categoryText,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(Color.White)
                .padding(horizontal = AppHelpers.getGaps().textPadding)
                .wrapContentHeight(Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
