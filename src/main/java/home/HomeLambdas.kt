package home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.profile.orders.ProfileOrdersHeader

/** Item contents of the profile's orders list. */
object HomeLambdas {
    /** The "Your orders" title, the list's first item. */
    val header: @Composable LazyItemScope.() -> Unit = { ProfileOrdersHeader(this) }
}
