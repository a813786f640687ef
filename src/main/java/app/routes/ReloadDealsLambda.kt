/*
 * A suspend block that only calls CartController.reload, ignoring its coroutine scope argument.
 */
package app.routes

import app.loading.CartController
import kotlinx.coroutines.CoroutineScope

class ReloadDealsLambda(val source: CartController) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        source.reload()
    }
}
