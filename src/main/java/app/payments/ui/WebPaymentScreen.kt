/*
 * Shows a checkout page in an embedded WebView, with a logo overlay covering it until loading
 * ends. The factory shares the loading flag and a remembered coroutine scope. After the page
 * loads, it clears the flag, which grows the WebView from zero to full size and removes the
 * overlay.
 */
package app.payments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.gogroopie.m.android.R
import app.nav.LocalRouteNavigator
import app.payments.PaymentsState
import app.theme.LocalColors

@Composable
fun WebPaymentScreen(
    paymentsState: PaymentsState,
    amount: Double,
    onRefused: (transactionId: String, status: String) -> Unit,
    onBack: () -> Unit,
) {
    val navigator = LocalRouteNavigator.current

    // The payment logo is used only when a request exists and its type matches that literal;
    // otherwise the default logo is shown.
    val icon = paymentsState.paymentRequest?.takeIf { it.type == "paypal" }?.let {
        R.drawable.payment_logo_paypal
    } ?: R.drawable.license_plate_logo

    // The flag starts true so the overlay appears first, and remember keeps it across
    // recompositions.
    val loading = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A size fraction of 0 keeps the view attached and loading while it stays invisible behind
        // the overlay.
        AndroidView(
            factory = WebPaymentFactory(
                paymentsState,
                amount,
                onBack,
                navigator,
                onRefused,
                coroutineScope,
                loading
            ),
            modifier = Modifier
                .fillMaxSize((if (loading.value) 0f else 1f))
                .background(Color.White)
        )

        // The overlay is shown only while the flag is true.
        if (loading.value) {
            val colors = LocalColors.current
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.backgroundInvert),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.height(35.dp)
                )
            }
        }
    }
}
