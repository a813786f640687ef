package app.util2

import androidx.compose.ui.Modifier

/** Click without ripple, under the name SegmentMenuScreen calls it: [onClickModifier]. */
fun Modifier.onClick(onClick: () -> Unit): Modifier = onClickModifier(onClick)
