package app.payments.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine effect run with the current expiry text.
 * Once the expiry text is non-empty, the "expiryDate" entry of the given state is cleared.
 */
class ExpiryFocusEffect(
    val expiry: String,
    val errorState: MutableState<List<Pair<String, String>>>,
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // An empty expiry leaves any existing expiryDate error in place. Only non-empty text
        // clears it.
        if (expiry.isNotEmpty()) {
            clearFieldValue(errorState, "expiryDate")
        }
    }
}
