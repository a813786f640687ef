package app.loading

import android.content.Context
import app.base.BaseViewModel
import com.gogroopie.m.android.MyApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.RequestState
import subscriptions.model.SubscriptionsResponse
import subscriptions.model.UpdateSubscriptionRequest

/**
 * The newsletter subscription of the user: join, load and update of the subscribed segments and
 * categories. The jobs of this package write [state].
 */
class CartController : BaseViewModel() {
    @JvmField
    val state = MutableStateFlow(SubscriptionState())
    val mutableUiState: MutableStateFlow<SubscriptionState> get() = state

    @JvmField
    val stateHolder: StateFlow<SubscriptionState> = state
    val uiState: StateFlow<SubscriptionState> get() = stateHolder

    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading

    val joinResponse: RequestState get() = state.value.joinResponse
    val updateSubscriptionResponse: RequestState get() = state.value.updateSubscriptionResponse

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    /** Joins with [email] (or loads its subscription when already joined). */
    fun loadEmailSubscription(email: String) {
        scope.launch { LoadSubscriptionStateJob(email, this@CartController).run() }
    }

    /** Loads the subscription saved by the last join; nothing is saved before a join. */
    fun loadSubscriptionState(payload: Any?) {
        val prefs = MyApp.instance?.applicationContext?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
        val email = prefs?.getString("subscriptionEmail", "") ?: ""
        val id = prefs?.getString("subscriptionId", "") ?: ""
        if (email.isNotEmpty()) {
            scope.launch { JoinSubscriptionJob(email, id, this@CartController).run() }
        }
    }

    fun refresh() = loadSubscriptionState(null)

    fun reload() = loadSubscriptionState(null)

    fun setSubscriptions(subscriptions: RequestState) {
        state.update { it.copy(subscriptions = subscriptions) }
    }

    fun saveSubscription(subscriptions: SubscriptionsResponse) = updateSubscriptions(subscriptions)

    /** Sends the segments and categories of [subscriptions] to the server. */
    fun updateSubscriptions(subscriptions: SubscriptionsResponse) {
        val request = buildUpdateRequest(subscriptions)
        scope.launch { UpdateCategoriesJob(request, subscriptions, this@CartController).run() }
    }

    fun onJoined() {
        state.update { it.copy(joinStatus = 1, joinResponse = RequestState()) }
    }

    /** Clears the last join's outcome, so an edited address is not shown the old error. */
    fun resetJoin() {
        state.update { it.copy(joinResponse = RequestState()) }
    }

    fun onUpdated() {
        state.update { it.copy(updateSubscriptionResponse = RequestState()) }
    }

    fun onUpdateSuccess() {
        state.update { it.copy(updateCategoriesResponse = RequestState()) }
    }

    fun onDismiss() {
        state.update { it.copy(updateCategoriesResponse = RequestState(), updateSubscriptionResponse = RequestState()) }
    }

    /** Forgets the saved subscription address, so the next start does not rejoin with it. */
    fun clearCache() {
        MyApp.instance?.applicationContext?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
            ?.edit()?.remove("subscriptionEmail")?.apply()
    }

    /** Forgets the loaded subscription and its join status. */
    fun clearSelection() {
        state.update { it.copy(joinStatus = 0, subscriptions = RequestState()) }
    }

    fun reset() {
        state.value = SubscriptionState()
        loading.value = false
    }

    companion object {
        @JvmStatic
        fun buildUpdateRequest(response: SubscriptionsResponse?): UpdateSubscriptionRequest {
            if (response == null) return UpdateSubscriptionRequest()
            return UpdateSubscriptionRequest(
                mid = response.mid,
                email = response.email,
                breakUntil = response.breakUntil,
                noIntend = response.noIntend,
                segments = response.segments,
                categories = response.categories,
            )
        }
    }
}
