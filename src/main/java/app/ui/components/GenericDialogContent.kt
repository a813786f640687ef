/*
 * Holds a composable lambda and, when the instance is invoked like a function, renders it in a
 * full-width, horizontally centered column on a white card with rounded corners.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class GenericDialogContent(val content: @Composable () -> Unit) {

    @Composable
    public operator fun invoke() {
        // Padding comes before clip and the white background, so the 16 dp is a margin outside the
        // card; clip before background keeps the white inside the 10 dp corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(Color.Transparent)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
        }
    }
}
