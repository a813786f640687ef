package app.payments.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Hides the loading overlay after three seconds.
internal suspend fun hideAfterDelay(loading: MutableState<Boolean>) {
    delay(3_000)
    // Until this runs, the WebView is laid out at zero size.
    loading.value = false
}
