/*
 * Each wrapper forwards its arguments, in order, to the material3 composable of the same shape, so
 * the drawing stays the library's. The file-level JvmName puts the wrappers in the Java class
 * ComposeCalls, the name Java callers use. In Text, the style defaults to LocalTextStyle.current.
 */
@file:JvmName("ComposeCalls")

package app.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/*
 * The app's Java files call material3 Text and Icon by their JVM names, which Kotlin mangles
 * ("Text--4IGK_g", "Icon-ww6aTOc") and Java source cannot name. These carry the same parameters,
 * defaults and Compose calling convention under names Java can call.
 */

@Composable
@JvmName("Text__4IGK_g")
fun JavaText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = Text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
)

/**
 * Draws an ImageVector icon. When the caller leaves the tint out, it is read from
 * LocalContentColor at the call site, so it follows the surrounding content colour.
 */
@Composable
@JvmName("Icon_ww6aTOc")
fun JavaIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(imageVector, contentDescription, modifier, tint)

/**
 * The Painter form of the same icon call has its own JVM name, Icon_ww6aTOc_3, so Java picks this
 * overload by method name rather than by argument type.
 */
@Composable
@JvmName("Icon_ww6aTOc_3")
fun JavaIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(painter, contentDescription, modifier, tint)
