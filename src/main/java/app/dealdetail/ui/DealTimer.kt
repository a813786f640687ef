/*
 * Shows a countdown that drops by one each second from expireTimeInSeconds and calls onExpireTime
 * when it reaches zero. The remaining seconds live in one remembered int state, and a keyed effect
 * ticks it down. Each recomposition formats the current value as days plus hours, minutes and
 * seconds.
 */
package app.dealdetail.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalColors
import app.util3.AppHelpers
import kotlin.math.floor
import kotlinx.coroutines.delay

@Composable
fun DealTimer(expireTimeInSeconds: Int, onExpireTime: () -> Unit) {
    // Remembered without a key, so expireTimeInSeconds is read only on first composition.
    val timeLeftInSeconds: MutableIntState =
        remember {
            mutableIntStateOf(
                expireTimeInSeconds,
            )
        }

    // Counts down once per second and reports expiry when the time runs out
    LaunchedEffect(timeLeftInSeconds.intValue) {
        // Because the effect is keyed on the count, each decrement relaunches it; a start value of
        // zero or less skips the loop and never calls onExpireTime.
        while (timeLeftInSeconds.intValue > 0) {
            delay(1000)
            timeLeftInSeconds.intValue = timeLeftInSeconds.intValue - 1
            if (timeLeftInSeconds.intValue < 1) {
                onExpireTime()
                return@LaunchedEffect
            }
        }
    }

    var time: kotlin.String
    val timeLeft = timeLeftInSeconds.intValue.toDouble()
    // Example: 90061 seconds gives days 1, hours 1, minutes 1 and seconds 1, shown as "1 day "
    // followed by the three padHex parts.
    val days = floor(timeLeft / 86400)
    val secondsOfDay = timeLeft - 86400 * days
    val hours = floor(secondsOfDay / 3600)
    val secondsOfHour = secondsOfDay - 3600 * hours
    val minutes = floor(secondsOfHour / 60)
    val numberOfDays = days.toInt()
    time =
        AppHelpers.padHex(hours.toInt().toString()) + ":" +
            AppHelpers.padHex(minutes.toInt().toString()) + ":" +
            AppHelpers.padHex(floor((secondsOfHour - minutes * 60) % 60).toInt().toString())
    if (numberOfDays != 0) {
        time = numberOfDays.toString() + (if (numberOfDays == 1) " day " else " days ") + time
    }
    Text(
        time,
        color = LocalColors.current.neutral700,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
    )
}
