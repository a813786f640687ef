/*
 * Holds one click callback and exposes it in two ways: a VIEW MORE bordered button for a lazy grid
 * item, and a modifier extension that attaches the same callback to any element. Both paths invoke
 * the same onClick lambda that was passed to the constructor.
 */
package app.payments.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.ui.components.BorderButton

class ViewMoreOrNoRippleItem(private val variant: Int, private val onClick: () -> Unit) {
    // noRippleEffect makes the modifier clickable without a ripple indication
    fun Modifier.noRippleEffect(): Modifier = composed {
        // remember keeps a single interaction source across recompositions of the composed
        // modifier, instead of creating a new one on every pass.
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    }

    @Composable
    fun LazyGridItemScope.ViewMore() {
        BorderButton("VIEW MORE", onClick = onClick)
    }
}
