/*
 * Content adapter for TopBottomBarsScaffolding: draws the body in a padded, full-size Surface
 * colored from MaterialTheme's background rather than the app's LocalColors.
 */
package app.deeplink

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TopBottomBarsScaffoldingContent(
    val content: @Composable () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(contentPadding: PaddingValues) {
        // The scaffold's inner padding keeps the body from sitting under either bar.
        Surface(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
        ) {
            content()
        }
    }
}
