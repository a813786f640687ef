/*
 * Scaffold content adapter used by TabScaffolding: called with the inner padding, it draws the
 * body in a full-size Surface on the theme's primary background.
 */
package app.deeplink

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalColors

class TabScaffoldingContent(
    val content: @Composable () -> Unit,
) : @Composable (PaddingValues) -> kotlin.Unit {
    @Composable
    override fun invoke(contentPadding: PaddingValues) {
        // Padding comes before fillMaxSize so the body stays clear of the tab bar.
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
