/*
 * Grid item that shows a centred uppercase heading asking which deal types interest the user,
 * invoked like a function with a LazyGridItemScope argument.
 */
package app.subscriptions.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColors

object ChooseCategoryTitleLambda {
    @Composable
    operator fun invoke(
        name: LazyGridItemScope
    ) {
        // fillMaxWidth makes the text span the whole cell, so TextAlign.Center centres it across
        // that width, and its colour follows the theme's neutral900.
        Text(
            text = "CHOOSE THE TYPES OF DEALS YOU’RE INTERESTED IN …",
            fontSize = 20.sp,
            modifier = Modifier.fillMaxWidth().padding(top = 32.dp, bottom = 28.dp),
            textAlign = TextAlign.Center,
            color = LocalColors.current.neutral900
        )
    }
}
