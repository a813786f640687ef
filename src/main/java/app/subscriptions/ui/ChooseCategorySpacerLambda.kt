/*
 * Grid item that only adds 24dp of empty vertical space, invoked like a function with a
 * LazyGridItemScope argument.
 */
package app.subscriptions.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ChooseCategorySpacerLambda {
    @Composable
    operator fun invoke(
        name: LazyGridItemScope
    ) {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
