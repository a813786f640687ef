package app.nav

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import app.deal.block.DealDimens

/**
 * How deal and slider images fill their fixed-ratio (1.75:1) boxes: cropped to fill, with the
 * deal cards' corner radius where they are clipped. Callers know the values under several names.
 */
object ContentScaleHolder {
    val crop: ContentScale = ContentScale.Crop
    val contentScale: ContentScale = crop
    val scale: ContentScale = crop
    val imageContentScale: ContentScale = crop

    val cornerRadius: Dp = DealDimens.cornerRadius
    val imageCornerRadius: Dp = cornerRadius
}
