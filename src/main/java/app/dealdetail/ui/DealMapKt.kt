/*
 * Shows a static map image for a deal's coordinates, built from a URL and loaded through
 * ImageLoader.
 */
@file:JvmName("DealMapKt")

package app.dealdetail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.deal2.DealCoordinate
import app.image.ImageLoader

@Composable
@JvmName("dealMap")
fun DealMap(coordinates: DealCoordinate) {
    val mapUrl = StaticMap.url(coordinates.latitude, coordinates.longitude, "600x400")
    val painter = ImageLoader.load(mapUrl)
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .fillMaxHeight(),
    )
}
