package app.config

/** Maps app.config.NotificationConfig (PendingIntentFactory) to the one class notifications.NotificationConfig. */
typealias NotificationConfig = notifications.NotificationConfig
