package app.routes

import app.loading.CartController
import kotlinx.coroutines.CoroutineScope

class ResetSessionLambda(val viewModel: CartController) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Same effect as ResetFlowLambda: only the loading flag is cleared.
        viewModel.setLoading(false)
    }
}
