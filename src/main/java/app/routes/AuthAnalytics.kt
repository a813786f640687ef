package app.routes

import app.analytics.Analytics

/** Logs one event of the routes (a map of "ename", "etype" and the event's fields). */
internal fun logS(event: Map<String, String?>) = Analytics.logEvent(event)

/** A finished site login ([newAccount] for a registration, [subscribed] when it opted in). */
internal fun Analytics.trackDealAction(dealKey: String, newAccount: Boolean, subscribed: Boolean) =
    logAuthSuccess("site", dealKey, newAccount, subscribed)

/** A finished social sign-in. */
internal fun Analytics.trackSubscription(dealKey: String, newAccount: Boolean, subscribed: Boolean) =
    logAuthSuccess("social", dealKey, newAccount, subscribed)

/** A failed site login, with the server's error code and where it was started from. */
internal fun Analytics.trackLogin(errorCode: String, dealKey: String, source: String) =
    logAuthError(errorCode, dealKey, source)

/** A failed social sign-in, with the server's error code and the provider. */
internal fun Analytics.trackError(errorCode: String, dealKey: String, provider: String) =
    logAuthError(errorCode, dealKey, provider)

private fun logAuthSuccess(provider: String, dealKey: String, newAccount: Boolean, subscribed: Boolean) =
    Analytics.logEvent(
        mapOf(
            "ename" to "auth_success",
            "etype" to "load",
            "provider" to provider,
            "deal_key" to dealKey,
            "new_account" to if (newAccount) "1" else "0",
            "subscribe" to if (subscribed) "1" else "0",
        )
    )

private fun logAuthError(errorCode: String, dealKey: String, provider: String) =
    Analytics.logEvent(
        mapOf(
            "ename" to "auth_error",
            "etype" to "load",
            "provider" to provider,
            "deal_key" to dealKey,
            "error_code" to errorCode,
        )
    )
