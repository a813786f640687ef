/*
 * Provides one shared grid-item lambda that emits a 20dp tall spacer, so every caller reuses the
 * same instance instead of creating a new lambda.
 */
package app.homepage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object HomeScreenSpacerLambda {
    val spacerItem: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(20.dp))
    }
}
