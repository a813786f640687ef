/*
 * Chooses the top-level screen from the theme repository's nullable isConnected flow. True shows
 * the navigation host and handles a pending deep link, false shows a reconnection notice, and null
 * shows a centered spinner. The session, theme and navigator objects come from composition locals.
 * Each collected flow recomposes this function when it emits, so the chosen branch and the
 * deep-link effect follow the latest values.
 */
package app.navigation

import android.support.v4.media.session.a_2
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.config.AppConfig
import app.home.SessionLocals
import app.home.SessionRefresher
import app.nav.NavigatorLocal
import app.selection.SelectionCallback
import app.ui.LocalTheme
import app.theme.LocalColors
import app.ui.components.BubblePageScreen
import kotlinx.coroutines.flow.update

@Suppress("UNUSED_PARAMETER")
@Composable
fun AppNavigationGraph(navController: NavHostController, startDestination: String?) {
    // The cast throws ClassCastException when the provided repository is not a SessionRefresher;
    // the stateHolder and state flows used below come from that type.
    val sessionRepository = SessionLocals.sessionRepository.current as SessionRefresher
    val themeRepository = LocalTheme.themeRepository.current
    val navigatorMain = NavigatorLocal.navigator.current
    val stateA = themeRepository.isConnected.collectAsState()
    val deepLinkingParams = sessionRepository.stateHolder.collectAsState().value.deepLinkingParams
    val message = "Initial deep link params: $deepLinkingParams"
    if (AppConfig.isDebug) {
        Log.d("AppLog_AppMainScreen", message)
    }
    // Because isConnected is a nullable Boolean, the else branch runs only when the value is null.
    when (stateA.value) {
        true -> {
            // Opens a pending deep link once the session is ready, then clears it
            LaunchedEffect(deepLinkingParams) {
                // The flag (set once home shows) is read once when the effect starts. A later
                // change to it alone does not rerun it; only a new deepLinkingParams does.
                if (sessionRepository.state.value.shouldNavigateToDeepLink) {
                    // A null params object, or a null or empty deeplink, skips navigation and
                    // leaves the params in state; for example, a deeplink of "" has length 0, so
                    // nothing happens.
                    if (deepLinkingParams != null) {
                        val url = deepLinkingParams.deeplink
                        if (url != null && url.length > 0) {
                            a_2.Z(navigatorMain, deepLinkingParams)
                            // Clearing after the handoff means a later read of state finds no
                            // pending link, and copy keeps every other field unchanged.
                            sessionRepository.state.update { it.copy(deepLinkingParams = null) }
                        }
                    }
                }
            }
            // remember keeps one SelectionCallback across recompositions, and the NavHost lambda
            // passes its NavGraphBuilder receiver to it.
            val builder = remember { SelectionCallback(14) }
            NavHost(navController, "initial") { builder(this) }
        }
        false -> {
            BubblePageScreen(
                title = "There seems to be an issue with your connection.",
                subtitle = "Please wait, we are trying \nto reconnect",
            )
        }
        else -> {
            Column(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.width(20.dp),
                    color = LocalColors.current.loader,
                    trackColor = LocalColors.current.loaderTrack,
                )
            }
        }
    }
}
