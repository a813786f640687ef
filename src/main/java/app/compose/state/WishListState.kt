/*
 * Holds the wish list's items as a single request state.
 */
package app.compose.state

import state.RequestState

data class WishListState(val items: RequestState)
