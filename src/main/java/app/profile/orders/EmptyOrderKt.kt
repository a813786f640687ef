/*
 * Draws a fixed-size placeholder shaped like an order card, built only from theme-colored boxes
 * with no parameters or state. The JvmName annotation sets the generated class name to
 * EmptyOrderKt instead of the default EmptyOrderKtKt.
 */
@file:JvmName("EmptyOrderKt")

package app.profile.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util3.AppHelpers

// Skeleton card drawn from plain colored boxes.
@Composable
fun EmptyOrder() {
    // The outer 250dp box is filled with the primary background color.
    Box(
        modifier = Modifier.fillMaxWidth()
            .height(250.dp)
            .background(color = AppHelpers.getColors().backgroundPrimary),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 80dp band in the invert color is pinned to the bottom of the 250dp box, so the top
        // 170dp shows only the primary background.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(color = AppHelpers.getColors().backgroundInvert)
                .align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Weights 2 and 1 split the row's width into thirds, with two thirds for this column
            // and one third for the right column.
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Padding comes before fillMaxWidth, so this 16dp bar spans the column width minus
                // 10dp at the start and 60dp at the end, and sits 20dp below the band's top.
                Box(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 20.dp, end = 60.dp, bottom = 0.dp)
                        .fillMaxWidth()
                        .height(16.dp)
                        .background(color = AppHelpers.getColors().backgroundPrimary)
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Two fixed-width bars, 100dp and then 60dp, are stacked and centered in the
                // column, with the second 10dp below the first.
                Box(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .width(100.dp)
                        .height(16.dp)
                        .background(color = AppHelpers.getColors().backgroundPrimary)
                )
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .width(60.dp)
                        .height(16.dp)
                        .background(color = AppHelpers.getColors().backgroundPrimary)
                )
            }
        }
    }
}
