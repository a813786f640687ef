/*
 * Shows fixed help text on where a card's security code is found, as two image-and-text rows
 * stacked in a padded, full-width column. It takes no parameters and holds no state.
 */
package app.payments.ui

import com.gogroopie.m.android.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun CvcInfo() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first row pairs the 3-digit code image with its description, both aligned to the
        // top-start corner.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.cvc_info),
                contentDescription = ""
            )
            // The 10dp start padding keeps the text apart from the image beside it.
            Text(
                text = "The CVV/CVC number refers to the 3 digit number located on the back of your card that serves as the card's security code. ",
                fontSize = 16.sp,
                modifier = Modifier.padding(start = 10.dp)
            )
        }
        // The second row sits 20dp below the first and covers cards whose code has 4 digits
        // instead of 3.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.ic_4legacy),
                contentDescription = ""
            )
            // Uses the same font size and start padding as the first row's text, so the two
            // descriptions line up.
            Text(
                text = "On your American Express® branded credit or debit card it is a 4 digit numeric code.",
                fontSize = 16.sp,
                modifier = Modifier.padding(start = 10.dp)
            )
        }
    }
}
