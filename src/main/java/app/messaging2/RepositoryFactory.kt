package app.messaging2

import retry.Listener

/** Options handed with a push to the notification display: the token-refresh listener. */
class RepositoryFactory {
    var gcmHandler: Listener? = null
}
