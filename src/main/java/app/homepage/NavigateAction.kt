/*
 * Turns an integer code into a navigation request: invoking the object looks up the code and
 * passes a route string to RouteNavigator.onScreenChange, so an instance can serve directly as a
 * click handler. Codes 0 and 8 first save a subscriptionSource value in the private appPrefs
 * preferences. Code 21 pops the back stack before going home.
 */
package app.homepage

import android.content.Context
import app.nav.RouteNavigator
import com.gogroopie.m.android.MyApp

// Navigates to the target selected by whatToDo
internal class NavigateAction(
    private val navigator: RouteNavigator,
    private val whatToDo: Int,
) : () -> Unit {

    override fun invoke() {

        // Any code not listed below, including negatives and values above 24, falls through to
        // else and opens home.
        when (whatToDo) {
            0 -> {
                // If MyApp.instance is null, the safe calls skip the write, but navigation to
                // subscribe still happens.
                val prefs =
                    MyApp.instance?.applicationContext?.getSharedPreferences("appPrefs", Context.MODE_PRIVATE)
                var editor = prefs?.edit()
                editor?.putString("subscriptionSource", "Footer Input")
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the value can already be read when the subscribe route opens.
                editor?.apply()
                navigator.onScreenChange("subscribe")
            }

            // Filling the template gives the route deal_list/4/0.
            1 -> navigator.onScreenChange(
                ("deal_list/{segmentId}/{categoryId}")
                    .replace("{segmentId}", 4.toString())
                    .replace("{categoryId}", 0.toString())
            )

            2 -> navigator.onScreenChange("segments")
            3 -> navigator.onScreenChange("find")
            4 -> navigator.onScreenChange("home")
            5 -> navigator.onScreenChange("wishList")
            6 -> navigator.onScreenChange("more")
            7 -> navigator.onScreenChange("home")
            8 -> {
                val prefs =
                    MyApp.instance?.applicationContext?.getSharedPreferences("appPrefs", Context.MODE_PRIVATE)
                var editor = prefs?.edit()
                editor?.putString("subscriptionSource", "Buy Success")
                editor?.apply()
                navigator.onScreenChange("subscribe")
            }
            9 -> navigator.onScreenChange("https://www.deals.example/faq")
            10 -> navigator.onScreenChange("page/9")
            11 -> navigator.onScreenChange("page/10")
            12 -> navigator.onScreenChange("page/7")
            13 -> navigator.onScreenChange("page/8")
            14 -> navigator.onScreenChange("page/2")
            15 -> navigator.onScreenChange("page/3")
            16 -> navigator.onScreenChange("credits")
            17 -> navigator.onScreenChange("orders")
            18 -> navigator.onScreenChange("subscriptions")
            19 -> navigator.onScreenChange("profile_edit")
            20 -> navigator.onScreenChange("home")
            21 -> {
                // The pop is requested before the home route.
                navigator.popBackStack()
                navigator.onScreenChange("home")
            }
            22 -> navigator.onScreenChange("https://www.deals.example/forgotten")
            23 -> navigator.onScreenChange(("page/{pageId}")
                .replace("{pageId}", 8.toString()))
            24 -> navigator.onScreenChange("subscribe")
            else -> navigator.onScreenChange("home")
        }
    }
}
