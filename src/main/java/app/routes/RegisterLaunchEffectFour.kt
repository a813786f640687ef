package app.routes

import app.auth2.AuthState

// Logs the email-detection event with the social request's provider type
// (empty when there is none) and the deal key.
private suspend fun RegisterLaunchEffectFour(authState: AuthState, dealKey: String) {
    // Nothing is logged unless an email check is required.
    if (authState.isEmailCheckRequired()) {
        // With no social request, the provider is logged as an empty string.
        val provider = authState.socialRequest?.type ?: ""
        logS(
            mapOf(
                "ename" to "auth_detect_email",
                "etype" to "load",
                "intent_provider" to provider,
                "deal_key" to dealKey
            )
        )
    }
}
