package app.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.ImagePainter
import coil.compose.rememberImagePainter

/** A painter that loads [url] through the app's Coil image loader. */
@Composable
fun rememberRemoteImagePainter(url: String): Painter = rememberImagePainter(url)

/** Painter of a static map or other remote image by its URL. */
object ImageLoader {
    @Composable
    fun load(url: String): Painter = rememberRemoteImagePainter(url)
}

/**
 * Remote images in a box of the caller's [Modifier]: the [placeholder] covers the box until the
 * image has loaded, and stays when the load fails.
 */
object AsyncImageHelper {
    @Composable
    fun RemoteImage(
        imageUrl: Any?,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        placeholder: Painter? = null,
        contentScale: ContentScale = ContentScale.Fit
    ) {
        val painter = rememberImagePainter(imageUrl)
        Box(modifier) {
            // The image painter is drawn even while loading: Coil sizes the request on its draw.
            Image(painter, contentDescription, Modifier.matchParentSize(), contentScale = contentScale)
            if (placeholder != null && painter.state !is ImagePainter.State.Success) {
                Image(placeholder, contentDescription, Modifier.matchParentSize(), contentScale = contentScale)
            }
        }
    }

    @Composable
    fun load(imageUrl: String, contentDescription: String?, modifier: Modifier, fallbackDrawable: Painter, contentScale: ContentScale) =
        RemoteImage(imageUrl, contentDescription, modifier, fallbackDrawable, contentScale)

    @Composable
    fun loadImage(imageUrl: String, contentDescription: String?, modifier: Modifier, placeholder: Painter, contentScale: ContentScale) =
        RemoteImage(imageUrl, contentDescription, modifier, placeholder, contentScale)

    @Composable
    fun show(imageUrl: String, contentDescription: String?, modifier: Modifier, placeholder: Painter, contentScale: ContentScale) =
        RemoteImage(imageUrl, contentDescription, modifier, placeholder, contentScale)
}
