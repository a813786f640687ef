package app.search.ui

import app.loading.SubscriptionState
import app.payments.PaymentsState
import state.RequestState

// The request states the logout action (ActionLambda kind 1) resets, under the name it uses.

/** The member's saved payment cards, which must not outlive the login. */
internal fun PaymentsState.copy(requestState: RequestState): PaymentsState = copy(paymentCards = requestState)

/** The member's loaded newsletter subscription. */
internal fun SubscriptionState.copy(requestState: RequestState): SubscriptionState = copy(subscriptions = requestState)
