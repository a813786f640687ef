package app.subscribe

/** Requests of the subscription state use cases: [SubscriptionPayload.LOAD] reloads the saved subscription. */
object StateUseCases {
    enum class SubscriptionPayload { LOAD }
}
