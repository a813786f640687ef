/*
 * Shows a clickable image only while the search query is non-empty. Its click handler is built
 * once through remember, which keeps the same lambda across recompositions. That lambda wraps a
 * StateSetter bound to the query state.
 */
package app.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.payments.ui.StateSetter
import com.gogroopie.m.android.R

@Composable
fun SearchClearIcon(searchQuery: MutableState<String>) {
    // When the query is empty, nothing is emitted, so the icon takes no space.
    if (searchQuery.value.length > 0) {
        Image(
            painter = painterResource(id = R.drawable.microphone),
            contentDescription = "",
            modifier = Modifier
                .clickable(
                    onClick = remember<() -> Unit> {
                        val setter = StateSetter(searchQuery, 19);
                        { setter() }
                    }
                )
        )
    }

}
