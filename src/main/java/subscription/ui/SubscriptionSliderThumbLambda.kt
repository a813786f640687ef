/*
 * Draws the slider thumb as a white 24 dp circle with a 4 dp drop shadow.
 */
package subscription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Slider thumb.
 */
object SubscriptionSliderThumbLambda {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(sliderState: SliderState) {
        // sliderState is never read, so the thumb looks the same at every value. Because clip =
        // false, the shadow stays visible outside the circle beneath the white fill.
        Box(
            Modifier
                .size(24.dp)
                .shadow(4.dp, CircleShape, clip = false)
                .background(Color.White, CircleShape)
        )
    }
}
