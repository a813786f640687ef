/*
 * A composable screen that shows the update notice from the auth state. It collects the state,
 * reads the update payload and maps its fields onto a BubblePageScreen, and it recomposes each
 * time the state flow emits.
 */
@file:JvmName("UpdatesRoute")

package app.routes

import alerts.AlertLevel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.auth.model.StyledPayload
import app.auth2.AuthViewModel
import app.auth2.ThemeLocals
import app.deal.block.DealBlockLambda
import app.nav.LocalNavigatorProvider
import app.ui.components.BubblePageScreen

@Composable
fun UpdatesRoute() {
    val navigator = LocalNavigatorProvider.current
    val appState = ThemeLocals.LocalAppState.current as AuthViewModel

    val state by appState.stateView.collectAsState()
    val updateVersionResponse = state.updateVersion.data as StyledPayload?
    // The button shows only for a response with version 1, the notice that "OK, got it!" records
    // (DealBlockLambda kind 5); version 2 and a null response hide it.
    val hideBackButton = (updateVersionResponse == null || updateVersionResponse.version != 1)
    val url = updateVersionResponse?.url ?: ""
    val heading = updateVersionResponse?.title ?: ""
    val body = updateVersionResponse?.body ?: ""
    // Only a label of exactly "error" gives the warning level; any other label, or a null payload,
    // shows success.
    val alertLevel = if (updateVersionResponse?.label == "error") AlertLevel.WARNING else AlertLevel.SUCCESS

    var linkHtml = ""
    // An empty url leaves the HTML empty; otherwise the url serves as both the link target and its
    // visible text.
    if (url.isNotEmpty()) {
        linkHtml = "More information on: <a href=\"$url\">$url</a>"
    }

    BubblePageScreen(
        alertLevel = alertLevel,
        title = heading,
        subtitle = body,
        htmlText = linkHtml,
        onClick = { DealBlockLambda(state, appState, navigator, 5)() },
        buttonText = "OK, got it!",
        showButton = !hideBackButton
    )
}
