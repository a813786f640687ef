package app.profile.orders

/** Content type of the order rows: none (every row is null), as [app.subscriptions.ui.NullResultLambda]. */
typealias NullResultFunction = app.subscriptions.ui.NullResultLambda
