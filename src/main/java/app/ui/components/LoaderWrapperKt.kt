/*
 * Shows either a dimmed full-screen spinner or the given content, never both. While loading is
 * true the content is not composed at all, so any state it remembers inside composition is dropped
 * and recreated once loading ends.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LoaderWrapper(
    loading: Boolean,
    content: @Composable () -> Unit
) {
    if(loading) {
        // The 40%-alpha black fills the whole screen behind the white spinner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(50.dp),
                color = Color.White,
            )
        }
    }
    else {
        content()
    }
}
