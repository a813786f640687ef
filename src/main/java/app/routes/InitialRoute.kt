/*
 * Drives the start-up screen. It launches a session refresh, several resets and a socket
 * connection once, then decides where to navigate. A social login error replaces this route with
 * an error route. When regular deals load and the version check has finished, it routes to the
 * updates screen or to home, based on the returned version data and a stored preference. A deal
 * loading error shows a retry page; otherwise the initial screen is shown.
 */
package app.routes

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.auth.model.StyledPayload
import app.auth2.AuthViewModel
import app.auth2.ThemeLocals
import app.compose.state.StateLocals
import app.compose.state.WishListViewModel
import app.config2.LocalConfigStore
import app.deeplink.InitialScreen
import app.home.SessionLocals
import app.home.SessionRefresher
import app.nav.LocalRouteNavigator
import app.settings.LocalAppSettings
import app.ui.components.BubblePageScreen
import com.gogroopie.m.android.MyApp
import alerts.AlertLevel

@Composable
internal fun InitialRoute() {
    val buySellStore = StateLocals.local.current as WishListViewModel
    val accountStore = ThemeLocals.LocalAppState.current as AuthViewModel
    val navigator = LocalRouteNavigator.current
    val buy = LocalAppSettings.current
    val setMessage = SessionLocals.LocalSessionRefresher.current as SessionRefresher
    val socketManager = LocalConfigStore.current
    val buyState = setMessage.stateHolder.collectAsState().value
    val accountState = accountStore.stateView.collectAsState().value
    val googleLoginManager = buySellStore

    // Each of these effects is keyed on Unit, so every start-up task runs once, in its own
    // coroutine, when the route enters composition.
    LaunchedEffect(Unit) { setMessage.refreshSession() }
    LaunchedEffect(Unit) { resetPaymentLambda(accountStore) }
    LaunchedEffect(Unit) { asyncTaskLambda(buy) }
    LaunchedEffect(Unit) { socketManager.connect() }
    LaunchedEffect(Unit) { ClearLoadingEffect(accountStore) }
    LaunchedEffect(Unit) { googleLoginManager.reset() }

    // Keyed on the social response, so each new error value triggers navigation, popping this
    // route before going to error/<name>.
    LaunchedEffect(accountState.socialResponse) {
        val socialState = accountState.socialResponse
        if (socialState.isError()) {
            navigator.popBackStack()
            navigator.onScreenChange("error/${socialState.name}")
        }
    }

    val dealResult = buyState.regularDeals
    val versionState = accountState.updateVersion

    if (dealResult.isSuccess()) {
        // Until the version check finishes, no navigation happens and the initial screen below
        // stays shown.
        if(!versionState.isFinished()) { }
        else {
            val versionData = versionState.data as StyledPayload?
            if (versionData != null) {
                // An update already acknowledged for this version goes straight home
                if (versionData.version == 1) {
                    // Defaults to "" when preferences are unavailable, which fails the comparison
                    // below and sends the user to updates.
                    var updateVersionChecked: String = ""
                    val app = MyApp.instance?.applicationContext
                    val sharedPref = app?.getSharedPreferences(
                        "gogroopiePrefs",
                        Context.MODE_PRIVATE
                    )
                    if(sharedPref != null) {
                        updateVersionChecked =
                            sharedPref.getString("updateVersionChecked", "") ?: ""
                    }
                    // Only an exact stored match with "6.0.1" lets version 1 skip the updates
                    // screen; any other stored value falls through.
                    if (updateVersionChecked == "6.0.1") {
                        LaunchedEffect(Unit) {
                            navigator.popBackStack()
                            navigator.onScreenChange("home")
                        }
                        // Returning early keeps the initial screen and the error page below from
                        // composing while navigation runs.
                        return
                    }
                }
                LaunchedEffect(Unit) {
                    navigator.popBackStack()
                    navigator.onScreenChange("updates")
                }
                return
            } else {
                // Without version data the user goes home, and since this branch does not return,
                // InitialScreen is still composed below.
                LaunchedEffect(Unit) {
                    navigator.popBackStack()
                    navigator.onScreenChange("home")
                }
            }
        }
    }

    // The initial screen shows both while deals load and after they succeed; only an error swaps
    // it for the retry page, whose button calls refreshSession again.
    if(!dealResult.isError()) {
        InitialScreen()
    }
    if (dealResult.isError()) {
        BubblePageScreen(
            alertLevel = AlertLevel.WARNING,
            title = "We are unable to load deals",
            htmlText = "We are experiencing server issues. Please give us some time to fix it. If the problem persists, please contact our support at: <a href=\"https://www.deals-shop.example/contact\">https://www.deals-shop.example/contact</a>",
            buttonText = "Try again",
            onClick = { setMessage.refreshSession() },
            showButton = true,
        )
    }
}
