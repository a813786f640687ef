package app.payments.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Coroutine bodies launched from app.ui.wishlist.ListContentLambda; [completion] is always null.

/** Hides the web payment page's loading overlay after three seconds ([hideAfterDelay]). */
fun HideAfterDelay(loading: MutableState<Boolean>, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { hideAfterDelay(loading) }

/** Scrolls the payment form to [position] (the first field in error), animated. */
fun ScrollToPositionEffect(scrollState: ScrollState, position: Int, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { scrollState.animateScrollTo(position) }
