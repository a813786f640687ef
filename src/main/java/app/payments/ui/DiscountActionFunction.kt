/*
 * Runs one of three checkout actions, chosen by index, when the object is called as a no-argument
 * function. Index 0 resets the view model and drops the applied code. Index 1 clears the draft and
 * the transaction history request. Any other index validates the entered code and, if it is not
 * empty, stores a payment request with that code and starts the promo call on the IO dispatcher.
 */
package app.payments.ui

import androidx.compose.runtime.MutableState
import app.payments.CheckoutViewModel
import app.payments.applyPromo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.ApiState
import state.RequestState

class DiscountActionFunction(
    val viewModel: CheckoutViewModel,
    val discountCode: MutableState<in Boolean>,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        // Index 0 or 1 sets discountCode back to false; every other index, for example 2, reads
        // the same state as text.
        when (index) {
            0 -> {
                viewModel.reset()
                viewModel.clearAppliedCode()
                discountCode.value = false
            }
            1 -> {
                setBooleanState(discountCode, false)
                viewModel.clearDraft()
                viewModel.stateFlow.update {
                    it.copy(historyTransaction = RequestState())
                }
            }
            else -> {
                val value = discountCode.value as String
                val isEmpty: Boolean = value.isEmpty()
                // An empty code only puts a message into discountResponse, so no request is stored
                // and applyPromo is not called.
                if ((isEmpty)) {
                    viewModel.stateFlow.update {
                        it.copy(
                            discountResponse = ApiState(
                                message = "Please provide a discount code"
                            )
                        )
                    }
                } else {
                    val code: String = discountCode.value as String
                    // The request comes from the view model's current payment data, with only
                    // discountCode replaced by the entered text.
                    viewModel.buildPaymentRequest().copy(discountCode = code).apply {
                        // The request is stored and the previous response cleared before
                        // applyPromo starts on the IO dispatcher.
                        viewModel.stateFlow.update {
                            it.copy(discountRequest = this@apply, discountResponse = ApiState())
                        }
                        viewModel.scope.launch(Dispatchers.IO) {
                            viewModel.applyPromo(this@apply)
                        }
                    }
                }
            }
        }
    }
}
