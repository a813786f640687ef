/*
 * Renders the signed-in header: an avatar image chosen from the profile's gender, a greeting with
 * the first name, then the user's summary and menu entries below it.
 */
package app.profile.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.model.UserProfile

@Composable
fun MoreMenuHeaderAuth(
    user: UserProfile
) {
    with(user.profile) {
        // Matching is exact and case-sensitive, so any value other than "male" or "female", such
        // as "Male", uses the fallback image.
        val imageResource = when(gender) {
            "male" -> 2131165467
            "female" -> 2131165580
            else -> 2131165385
        }

        // A fixed 130 dp height with Fit scaling keeps the image's aspect ratio inside that box.
        Image(
            painter = painterResource(imageResource),
            contentDescription = "",
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp)
                .height(130.dp)
        )

        Text(
            text = "Hi, $firstName",
            color = Color.White,
            fontSize = 28.sp,
            modifier = Modifier
                .padding(
                    top = 10.dp,
                )
        )
    }

    // Orders, credits and savings of the user, then the menu entries.
    renderUserSummary(user)

    UserMenu()
}
