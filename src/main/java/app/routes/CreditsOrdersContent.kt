@file:JvmName("CreditsOrdersContentKt")

package app.routes

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import app.auth2.AuthState
import app.profile.model.UserProfile
import app.profile.orders.EmptyOrder
import app.profile.orders.OrderItem
import app.profile.orders.ProfileOrdersHeader
import profile.credits.CreditItemTable
import profile.credits.EmptyCreditList

/**
 * The loaded profile's credits (kind 0) or its orders (any other kind) as a list, or the empty
 * state when there are none.
 */
@Composable
fun CreditsOrdersContent(authState: AuthState, kind: Int) {
    val profile = authState.profileRequest.data as UserProfile? ?: return
    if (kind == 0) {
        val credits = profile.profile.creditList
        if (credits.isEmpty()) EmptyCreditList() else LazyColumn { items(credits) { CreditItemTable(it) } }
    } else {
        if (profile.orders.isEmpty()) {
            EmptyOrder()
        } else {
            LazyColumn {
                item { ProfileOrdersHeader(this) }
                items(profile.orders) { OrderItem(it) }
            }
        }
    }
}
