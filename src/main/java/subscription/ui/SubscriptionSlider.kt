/*
 * Draws a 0 to 40 slider with a number label that follows the thumb and fixed "Off" and "40"
 * labels under the track. The column writes its measured width into remembered state, and the
 * label offset reads that state. Changing the state recomposes the content, so the label moves
 * once the width is known. The slider keeps no value of its own: it reports drags through
 * onValueChange and shows whatever value the caller passes back in. It is disabled when every
 * entry of selectedOptions is zero.
 */
package subscription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import app.util3.AppHelpers

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileSubscriptionSlider(selectedOptions: Map<Int, Int>, value: Float, onValueChange: (Float) -> Unit) {


    // Stays 0 until the column is first laid out, so the first composition offsets the label
    // without a real width.
    val width = remember {
        mutableFloatStateOf(0f)
    }

    val radius = 4.dp

    // The 40 here is also written into the offset formula and the end label, so all three must
    // change together.
    val range = 0.0f..40.0f


    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(top = AppHelpers.getGaps().c)
            .fillMaxWidth()
            .height(120.dp)
            .background(AppHelpers.getColors().x)
            .padding(all = AppHelpers.getGaps().c)
            .onGloballyPositioned {
                // Remember the measured width of the column
                width.floatValue = it.size.width.toFloat()
            },
    ) {
        val density = LocalDensity.current
        // Scales the measured width minus 32dp by value over 40. With a width of 1032 px at
        // density 1 and a value of 10, (1032 - 32) * 0.25 = 250 px, which is 250dp.
        val dp = with(density) { ((width.floatValue - 32.dp.toPx()) * (value / 40.0f)).toDp() }


        val valueInt = value.toInt()

        // A value of 0 shows an empty label, so no number sits above the "Off" text.
        val text = if (valueInt > 0) valueInt.toString() else ""


        Text(
            text,
            modifier = Modifier.offset(x = dp),
            color = AppHelpers.getColors().p,
            style = AppHelpers.getTypography().m
        )


        // all returns true on an empty map, so an empty selectedOptions also disables the slider.
        val greaterThanZero = !selectedOptions.all { it.value == 0 }


        // When disabled, the disabled colors draw the track in one shade and make the inactive
        // ticks transparent.
        val sliderColors = SliderDefaults.colors(
            thumbColor = Color.White,
            activeTrackColor = AppHelpers.getColors().h,
            activeTickColor = AppHelpers.getColors().h,
            inactiveTrackColor = AppHelpers.getColors().j,
            inactiveTickColor = AppHelpers.getColors().j,

            disabledThumbColor = Color.White,
            disabledActiveTrackColor = AppHelpers.getColors().j,
            disabledActiveTickColor = AppHelpers.getColors().j,
            disabledInactiveTrackColor = AppHelpers.getColors().j,
            disabledInactiveTickColor = Color.Transparent

        )

        // Each drag position is passed straight to the caller, so the thumb moves only if the
        // caller feeds the new value back.
        Slider(
            value = value,
            enabled = greaterThanZero,
            onValueChange = {
                onValueChange(it)
            },
            valueRange = range,
            // The 39 stops between 0 and 40 make every stop a whole day.
            steps = 39,
            modifier = Modifier.background(Color.Transparent),
            colors = sliderColors,
            thumb = { SubscriptionSliderThumbLambda(it) },
            track = {
                val valueRange = it.valueRange
                val startRangeValue = valueRange.start

                val endRangeValue = valueRange.endInclusive

                val total = endRangeValue - startRangeValue

                val length = it.value - startRangeValue
                val percentage = length / total

                val initialWeight = percentage.coerceIn(0.0001f, 0.9999f)

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(5.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The filled share is (value - start) / (end - start), clamped to
                    // 0.0001..0.9999 because a Row weight must be above zero. A value of 10 gives
                    // 0.25, and a value of 0 still gives 0.0001.
                    Box(
                        modifier = Modifier
                            .weight(initialWeight)
                            .fillMaxHeight()
                            .background(
                                LocalColors.current.error500,
                                RoundedCornerShape(
                                    radius
                                )
                            )
                    )
                    // Its weight is the rest of the first box's weight, so the two always sum to 1
                    // and fill the row.
                    Box(
                        modifier = Modifier
                            .weight(1 - initialWeight)
                            .fillMaxHeight()
                            .background(
                                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f),
                                RoundedCornerShape(radius)
                            )
                    )
                }
            },
        )
        // SpaceBetween pins the two labels to the ends of the track width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            SliderText("Off")
            SliderText("40")

        }
    }
}

/**
 * Draws one end label in the same color and style as the moving value label, padded horizontally
 * by the b gap.
 */
@Composable
fun SliderText(text: String) {
    Text(
        text,
        modifier = Modifier.padding(horizontal = AppHelpers.getGaps().b),
        color = AppHelpers.getColors().p,
        style = AppHelpers.getTypography().m
    )
}
