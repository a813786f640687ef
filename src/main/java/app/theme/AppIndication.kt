package app.theme

import androidx.compose.foundation.Indication
import androidx.compose.material3.ripple

/** The click indication the main screen provides to everything below it. */
object AppIndication {
    @JvmField
    val indication: Indication = ripple()
}
