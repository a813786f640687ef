/*
 * Supplies a title row meant to be called inside a lazy list item, with its color taken from the
 * current theme composition local.
 */
package app.profile.orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColors

internal object ProfileOrdersHeader {
    /**
     * The operator invoke lets callers write ProfileOrdersHeader(scope) as if it were a function.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            text = "Your orders",
            modifier = Modifier.padding(20.dp),
            color = LocalColors.current.pageTitle,
            fontSize = 28.sp,
        )
    }
}
