/*
 * Acts as a multi-purpose callback whose behaviour is chosen by kind, with the four untyped fields
 * cast to different types in each branch. Kinds 0 and 2 launch a sheet-hiding coroutine and
 * register kind 1 or 3 as its completion handler. That handler commits the chosen sort or payment
 * country only if the sheet actually ended up hidden. Kinds 4 to 7 cover a float update, cleanup
 * after a completion and post-hide selection. The last branch stores an email and checks it.
 */
package app.renrovo

import android.text.TextUtils
import android.util.Patterns
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.deallist.model.SortOption
import app.subscribe.SplashDelay
import app.payments.CheckoutViewModel
import app.payments.PaymentsState
import app.nav.ListItem
import staticpages.PaymentCountry
import app.dealdetail.ui.HideSheetCoroutine
import app.deal2.DealPrice
import errors.Throwables
import app.settings.AppSettings
import app.settings.CategoriesState
import io.ktor.utils.io.E_2
import io.ktor.utils.io.I_2
import io.ktor.utils.io.a
import java.util.concurrent.atomic.AtomicReference
import network.ClosableHolder
import network.closeable
import subscription.ui.applyBreakDuration
import subscriptions.model.SubscriptionsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A caller must fill the fields with objects matching the kind that will run; otherwise the casts
 * fail with ClassCastException only when invoke is called.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class SheetActionLambda(
    private val kind: Int,
    private val scope: Any?,
    private val holder: Any?,
    private val state: Any?,
    private val callback: Any?,
) : (Any?) -> Any? {

    /**
     * Builds kind 1, putting the option in the scope slot where that branch reads it.
     */
    constructor(
        sheetState: SheetState,
        settings: AppSettings,
        option: SortOption,
        onDone: () -> Unit,
    ) : this(1, option, sheetState, settings, onDone)

    /**
     * Passes kind through unchanged, with target in the scope slot, the item in state and the
     * visibility flag in callback.
     */
    constructor(
        sheetState: SheetState,
        target: Any?,
        item: ListItem,
        visible: MutableState<*>,
        kind: Int,
    ) : this(kind, target, sheetState, item, visible)

    /**
     * Builds the email branch (kind 8), storing the job reference in holder and the text state in
     * state.
     */
    constructor(
        onChange: () -> Unit,
        jobRef: AtomicReference<*>,
        coroutineScope: CoroutineScope,
        email: MutableState<*>,
    ) : this(8, coroutineScope, jobRef, email, onChange)

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val option = value as SortOption
            val sheetState = holder as SheetState
            val job = (scope as CoroutineScope).launch(block = HideSheetAction(sheetState))
            // Runs after the hide finishes or is cancelled. The cause arrives as value, and kind 1
            // ignores it.
            job.invokeOnCompletion(SheetActionLambda(1, option, sheetState, state, callback))
            Unit
        }
        1 -> {
            val sheetState = holder as SheetState
            // If the hide was interrupted and the sheet is still visible, no sort is saved and
            // callback is not run.
            if (!sheetState.isVisible) {
                val sortValue = (scope as SortOption).value
                val stateFlow = (state as AppSettings).mutableState
                // Retries until the selected sort is stored atomically.
                while (true) {
                    val current = stateFlow.value
                    // Example: with selectedSort 2 and an option value of 5, a CategoriesState
                    // copy with 5 replaces current only if no other writer changed the value in
                    // between.
                    if (stateFlow.compareAndSet(current, (current as CategoriesState).copy(selectedSort = sortValue))) break
                }
                (callback as () -> Unit)()
            }
            Unit
        }
        2 -> {
            val country = value as PaymentCountry
            val sheetState = holder as SheetState
            val job = (scope as CoroutineScope).launch(block = HideSheetCoroutine(sheetState))
            // The argument order differs from kind 0: the view model goes into the scope slot and
            // the country into state.
            job.invokeOnCompletion(SheetActionLambda(3, state, sheetState, country, callback))
            Unit
        }
        3 -> {
            // Runs once the sheet closes.
            if (!(holder as SheetState).isVisible) {
                val viewModel = scope as CheckoutViewModel
                val country = state as PaymentCountry
                val stateFlow = viewModel.stateFlow
                while (true) {
                    val current = stateFlow.value
                    // Same retry loop as kind 1, replacing only selectedPaymentCountry in the
                    // current PaymentsState.
                    if (stateFlow.compareAndSet(current, (current as PaymentsState).copy(selectedPaymentCountry = country))) break
                }
                (callback as MutableState<Boolean>).value = false
            }
            Unit
        }
        4 -> {
            val velocity = value as Float
            val velocityState = holder as MutableFloatState
            // Stores the float before applyBreakDuration reads that same state; the result is then
            // passed to the function held in scope.
            velocityState.floatValue = velocity
            applyBreakDuration(
                subscriptionResponse = state as SubscriptionsResponse,
                breakDuration = velocityState,
                segments = callback as MutableState<Map<Int, Int>>,
            ).also { (scope as Function1<Any?, *>).invoke(it) }
            Unit
        }
        // Cancels both channels with the unwrapped cause, closes the connection and releases it.
        5 -> {
            val writer = scope as io.ktor.utils.io.o_2
            val channel = holder as E_2
            val readBytes = state as ClosableHolder
            val byteWriter = callback as io.ktor.client.engine.cio.o_2
            val cause = value as Throwable?
            val unwrapped = cause?.let { Throwables.unwrap(it) }
            try {
                writer.a(unwrapped)
                I_2.a(channel, unwrapped)
                readBytes.closeable.close()
            } catch (t: Throwable) {
                try {
                    // Exceptions from the three steps above go to this handler. If the handler
                    // itself throws, l0 still runs before the rethrow.
                    io.ktor.client.engine.cio.q_2.a_3.g(t)
                } catch (e: Throwable) {
                    byteWriter.l0()
                    throw e
                }
            }
            // Reached after success or a handled failure, so l0 runs on every path out of this
            // branch.
            byteWriter.l0()
            Unit
        }
        6 -> {
            // Like kind 3, acts only once the sheet is hidden, passing the stored object to the
            // scope function and clearing the visibility flag.
            if (!(holder as SheetState).isVisible) {
                (scope as (Any?) -> Any?)(state)
                (callback as MutableState<Boolean>).value = false
            }
            Unit
        }
        7 -> {
            if (!(holder as SheetState).isVisible) {
                (scope as (Any?) -> Any?)((state as DealPrice).priceId)
                (callback as MutableState<Boolean>).value = false
            }
            Unit
        }
        else -> {
            val string = value as String
            (state as MutableState<String>).value = string
            (callback as () -> Unit).invoke()
            // Reads the state back after callback runs, so the check uses its current value.
            val email = state.value
            if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                (holder as AtomicReference<Job?>).also { ref ->
                    ref.get()?.cancel(null)
                    // Cancels any job still pending before launching a new one, so the reference
                    // holds at most the latest launch; an empty or invalid email leaves the
                    // earlier job running.
                    ref.set((scope as CoroutineScope).launch { SplashDelay().run() })
                }
            }
            Unit
        }
    }
}
