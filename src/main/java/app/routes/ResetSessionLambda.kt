package app.routes

import app.loading.CartController
import kotlinx.coroutines.CoroutineScope

class ResetSessionLambda(val viewModel: CartController) : suspend (CoroutineScope) -> Unit {
    // The form the Java routes construct it in (the continuation is unused).
    constructor(viewModel: CartController, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Same effect as ResetFlowLambda: only the loading flag is cleared.
        viewModel.setLoading(false)
    }
}
