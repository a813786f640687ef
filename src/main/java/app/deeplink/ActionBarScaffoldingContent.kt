/*
 * Adapts a plain composable body to the Scaffold content slot, which passes the inner padding;
 * invoking it draws the body inside a full-size Surface.
 */
package app.deeplink

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalColors

class ActionBarScaffoldingContent(
    val content: @Composable () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(contentPadding: PaddingValues) {
        // Padding comes before fillMaxSize, so the Surface fills only the area left clear of the
        // bars.
        Surface(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
            color = LocalColors.current.backgroundPrimary
        ) {
            content()
        }
    }
}
