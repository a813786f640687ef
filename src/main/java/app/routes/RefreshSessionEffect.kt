/*
 * Hands the work straight to the refresher's session refresh and adds nothing else.
 */
package app.routes

import app.home.SessionRefresher

suspend fun refreshSessionEffect(refresher: SessionRefresher) {
    refresher.refreshSession()
}
