/*
 * Compose entry points that pass a remote image's model, description, modifier, placeholder and
 * content scale unchanged to RemoteImage; the three differ only in their parameter types and
 * defaults.
 */
package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.image.AsyncImageHelper.RemoteImage

/** A remote image showing [placeholder] until [model] has loaded. */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit
) = RemoteImage(model, contentDescription, modifier, placeholder, contentScale)

/**
 * Calling AsyncImageHelper(...) goes through invoke, which, unlike AsyncImage, needs a non-null
 * placeholder and offers no defaults.
 */
object AsyncImageHelper {
    @Composable
    operator fun invoke(model: Any?, contentDescription: String?, modifier: Modifier, placeholder: Painter, contentScale: ContentScale) =
        RemoteImage(model, contentDescription, modifier, placeholder, contentScale)

    // Same forwarding as invoke, with the model narrowed to a String URL.
    @Composable
    fun loadImage(url: String, description: String?, modifier: Modifier, placeholder: Painter, contentScale: ContentScale) =
        RemoteImage(url, description, modifier, placeholder, contentScale)
}
