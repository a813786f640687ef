package app.profile.orders

import com.gogroopie.m.android.R

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.model.UserOrder
import app.util3.AppHelpers
import app.nav.ContentScaleHolder
import app.nav.LocalNavigator
import app.ui.components.BorderButton
import app.ui.components.DividerWithText
import app.ui.components.SubmitButton
import com.gogroopie.m.android.MyApp
import image.AsyncImageHelper

/**
 * Renders one past order as a card: image, title, price table, a voucher status block, then view,
 * feedback and buy-again buttons, all stacked in one centred column.
 */
@Composable
fun OrderItem(order: UserOrder) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppHelpers.getColors().background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The navigator is read once here and passed to every callback below.
        val navigator = LocalNavigator.current
        // The order's imageUrl is appended to a fixed prefix. The app logo shows until the image
        // loads.
        AsyncImageHelper.loadImage(
            url = "https://images.shop.example/i/v5_" + order.imageUrl,
            description = order.shortTitle,
            modifier = Modifier.fillMaxWidth().aspectRatio(1.75f),
            placeholder = painterResource(id = R.drawable.ic_logo_trans),
            contentScale = ContentScaleHolder.contentScale
        )

        Text(
            text = order.shortTitle,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start)
                .padding(start = 20.dp, top = 20.dp, end = 20.dp),
            color = AppHelpers.getColors().text,
            fontSize = 16.sp
        )

        // The price table sits between the title and the voucher status block.
        OrderPricesTable(order)

        // This read runs on every recomposition. If the app instance or its context is null,
        // sharedPreferences is null and the member id falls back to "0".
        val sharedPreferences: SharedPreferences? = MyApp.instance?.applicationContext?.getSharedPreferences("gogroopiePrefs", MODE_PRIVATE)
        val memberId = sharedPreferences?.getString("memberId", "0") ?: "0"
        // validUntil is compared in epoch seconds
        val timestampSeconds = System.currentTimeMillis() / 1000
        // Expiry is strict: with validUntil = 1000 and now = 1000 the voucher is still valid; at
        // 1001 it is expired.
        val expired = order.validUntil < timestampSeconds
        val redeemedOn = order.redeemedOn

        // The three isIr blocks cover separate cases: unexpired and unredeemed, redeemed, or
        // expired and unredeemed. At most one renders; a negative redeemedOn shows none, and when
        // isIr is false only the buttons below appear.
        if (order.isIr && !expired && redeemedOn == 0) {
            // The lambda only builds the parameters when the button is tapped, then invokes the
            // redeem callback at once.
            val redeemCallback = {
                val redeemParams = ArrayList<String>().apply {
                    // Each parameter is a "key:value" string.
                    add(RequestParam.MEMBER_ID + ":" + memberId)
                    add(RequestParam.DEAL_ID + ":" + order.dealId)
                    // The order's voucher code identifies its voucher.
                    add(RequestParam.VOUCHER_ID + ":" + order.code)
                }
                VoucherCallback(navigator, redeemParams, CallbackActions.VOUCHER_REDEEM, memberId, order).invoke()
            }

            SubmitButton(
                text = "Redeem Voucher",
                onClick = redeemCallback
            )
            DividerWithText()
        } 

        // Once redeemed, this branch shows regardless of expiry, since redeemedOn > 0 rules out
        // both other branches.
        if (order.isIr && redeemedOn > 0) {
            Text(
                text = "Voucher was redeemed",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 15.dp),
                color = AppHelpers.getColors().success,
                textAlign = TextAlign.Center,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            DividerWithText("more")
        }

        // The expired label needs redeemedOn == 0, so a redeemed voucher never reads as expired.
        if (order.isIr && expired && redeemedOn == 0) {
            Text(
                text = "Voucher expired",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 15.dp),
                color = AppHelpers.getColors().error,
                textAlign = TextAlign.Center,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            DividerWithText("more")
        }

        // Uses named arguments with no parameter list and the render action. It is shown for every
        // order, whatever its isIr or status.
        val redeemCallback = VoucherCallback(
            navController = navigator, 
            callbackAction = CallbackActions.VOUCHER_RENDER,
            memberId = memberId, order = order)
        BorderButton("View Voucher", topPadding = 10.dp, bottomPadding = 0.dp, onClick = redeemCallback)

        // Feedback and buy-again share DealNavigation and differ only in the action passed.
        val addFeedbackCallback = DealNavigation(navigator, order, AppActions.DEAL_FEEDBACK)
        // A non-zero feedbackId marks feedback as sent. The button then shows "Feedback sent" and
        // is disabled, so feedback cannot be sent twice from here.
        BorderButton(
            text = if (order.feedbackId == 0) "Add feedback" else "Feedback sent",
            topPadding = 10.dp,
            bottomPadding = 0.dp,
            enabled = order.feedbackId == 0,
            onClick= addFeedbackCallback
        )

        val buyAgainCallback = DealNavigation(navigator, order, AppActions.DEAL_RENDER)
        // This last button keeps the default bottom padding, unlike the two above, which set it to
        // 0.dp.
        BorderButton("Buy it Again", topPadding = 10.dp, onClick = buyAgainCallback)
    }
}
