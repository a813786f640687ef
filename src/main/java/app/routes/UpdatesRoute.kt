package app.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.auth2.LocalAppState
import app.compose.collectState
import app.nav.LocalNavigatorProvider
import app.ui.components.AlertLevel
import app.ui.components.bubblePageScreen

@Composable
fun UpdatesRoute() {
    val navigator = LocalNavigatorProvider.current
    val appState = LocalAppState.current

    val state by appState.stateView.collectState()
    val updateVersionResponse = state.updateVersion.data
    // The back button shows only for a response with version 2; a null response hides it.
    val hideBackButton = (updateVersionResponse == null || updateVersionResponse.version != 2)
    val url = updateVersionResponse?.url ?: ""
    val heading = updateVersionResponse?.title ?: ""
    val body = updateVersionResponse?.body ?: ""
    // Only the label "error" maps to WARNING; any other or missing label shows SUCCESS.
    val alertLevel = if (updateVersionResponse?.label == "error") AlertLevel.WARNING else AlertLevel.SUCCESS

    var linkHtml = ""
    // With no URL, the link line stays empty.
    if (url.isNotEmpty()) {
        linkHtml = "More information on: <a href=\"$url\">$url</a>"
    }

    bubblePageScreen(
        level = alertLevel,
        heading = heading,
        body = body,
        linkHtml = linkHtml,
        onButtonClick = { navigator.popBackStack() },
        buttonHtml = "OK, got it!",
        hideBackButton = hideBackButton
    )
}
