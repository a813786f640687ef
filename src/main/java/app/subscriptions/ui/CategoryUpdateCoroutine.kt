package app.subscriptions.ui

import androidx.compose.runtime.MutableState
import app.common.DataUtil
import app.loading.CartController
import app.loading.SubscriptionState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Reacts to updateCategoriesResponse. An error sets the message and error flag, and success
 * notifies the controller and opens the option drawer.
 */
class CategoryUpdateCoroutine(
    private val subscriptions: SubscriptionState,
    private val theViewModel: CartController,
    val update: MutableState<String?>,
    val ErrorState: MutableState<Boolean>,
    val OptionDrawerState: MutableState<Boolean>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each start gets a fresh instance with the same captured states and the new completion.
        return CategoryUpdateCoroutine(
            subscriptions, theViewModel, update, ErrorState, OptionDrawerState,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as CategoryUpdateCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows if resumed with a failure.
        result.getOrThrow()
        val response = subscriptions.updateCategoriesResponse

        // The error and success checks are independent. A response that is neither changes
        // nothing.
        if (response.isError) {
            val error = response.error
            val errorMessage = DataUtil.orDefault(error?.message, "Unable to update")
            update.value = errorMessage
            ErrorState.value = true
        }

        if (response.isSuccess) {
            theViewModel.onUpdateSuccess()
            OptionDrawerState.value = true
        }
        // Never suspends, so it finishes on the first call.
        return Unit
    }
}
