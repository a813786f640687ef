/*
 * Turns the controller's updateCategoriesResponse into Compose state. An error fills the message
 * and raises the error flag, while a success notifies the controller and opens the option drawer.
 */
package app.subscriptions.ui

import androidx.compose.runtime.MutableState
import app.common.orDefault
import app.loading.CartController
import app.loading.SubscriptionState
import kotlinx.coroutines.CoroutineScope

class CategoryUpdateCoroutine(
    private val subscriptions: SubscriptionState,
    private val theViewModel: CartController,
    val update: MutableState<String>,
    val ErrorState: MutableState<Boolean>,
    val OptionDrawerState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = subscriptions.updateCategoriesResponse

        if (response.isError()) {
            val error = response.error
            // A null error or a null message falls back to the default text.
            val errorMessage = error?.message.orDefault("Unable to update")
            update.value = errorMessage
            ErrorState.value = true
        }

        if (response.isSuccess()) {
            theViewModel.onUpdateSuccess()
            OptionDrawerState.value = true
        }
    }
}
