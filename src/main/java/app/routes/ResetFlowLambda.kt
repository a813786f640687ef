/*
 * A suspend block that only switches CartController loading off, ignoring its coroutine scope
 * argument.
 */
package app.routes

import app.loading.CartController
import kotlinx.coroutines.CoroutineScope

class ResetFlowLambda(val viewModel: CartController) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.setLoading(false)
    }
}
