/*
 * Draws a personal-info header with a title, a subtitle and two tappable images side by side that
 * report a gender choice to the caller. It keeps no state of its own, so the pictures shown depend
 * only on the gender argument the caller passes back in.
 */
package app.profile.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gogroopie.m.android.R
import app.util3.AppHelpers

@Composable
fun ProfileEditHeader(
    gender: String,
    onGenderChange: (String) -> Unit,
) {
    // Background colour and horizontal padding come from the shared AppHelpers values, so they
    // match other screens that read them.
    Column(
        Modifier
            .fillMaxWidth()
            .background(AppHelpers.getColors().background)
            .padding(horizontal = AppHelpers.getGaps().horizontal, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            "Personal info", color = AppHelpers.getColors().title, fontSize = 28.sp
        )
        Text(
            "Tell us About Yourself", color = AppHelpers.getColors().subtitle, fontSize = 16.sp
        )
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // These defaults apply to any gender that is not exactly "male" or "female". For
            // example, "Male" or "" shows the man image with the off switch, "female" shows the
            // woman image with the off switch, and "male" shows the man image with the on switch.
            var resource = R.drawable.info_ic_man
            var resourceAlpha = R.drawable.ic_switch_off
            if (gender == "female") {
                resourceAlpha = R.drawable.ic_switch_off
                resource = R.drawable.info_ic_woman
            }
            if (gender == "male") {
                resourceAlpha = R.drawable.ic_switch
                resource = R.drawable.info_ic_man
            }
            // A tap here always reports "male", whichever picture is shown, including the woman
            // picture when gender is "female".
            Image(
                painter = painterResource(resource),
                contentDescription = "",
                modifier = Modifier
                    .padding(
                        start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp
                    )
                    .height(120.dp)
                    .clickable {
                        onGenderChange("male")
                    },
                contentScale = ContentScale.Fit
            )

            // This empty fixed-width column only adds a 30 dp horizontal gap between the two
            // images.
            Column(
                Modifier.width(30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
            }

            // The switch drawable always reports "female" on tap. It shares the 20 dp top padding
            // and 120 dp height with the left image so the two line up.
            Image(
                painter = painterResource(resourceAlpha),
                contentDescription = "",
                modifier = Modifier
                    .padding(
                        start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp
                    )
                    .height(120.dp)
                    .clickable {
                        onGenderChange("female")
                    },
                contentScale = ContentScale.Fit
            )
        }
    }
}
