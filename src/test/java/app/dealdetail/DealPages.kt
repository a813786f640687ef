package app.dealdetail

import android.app.Activity
import android.view.View
import com.gogroopie.m.android.click
import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.settle
import stubs.api.ApiServer

/** MainActivity opened on the deal page of [dealKey] (its link), the update notice tapped away. */
fun openDeal(server: ApiServer, dealKey: String): Pair<Activity, View> {
    val activity = launchApp(server.baseUrl, "https://x/deal/$dealKey").get()
    settle(4000)
    click(activity.window.decorView, "OK, got it!")
    return activity to activity.window.decorView
}
