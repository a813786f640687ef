/*
 * Wraps a no-argument call on a bound receiver as a Kotlin function reference, with kind choosing
 * both the member that invoke calls and the name and signature passed to FunctionReferenceImpl.
 * Each constructor fills owner, name and signature from kind, and invoke casts the stored receiver
 * to the matching type before calling. Kinds 8 to 10 take no receiver and test the current thread
 * instead. A kind paired with a receiver of another type fails at the cast in invoke.
 */
package app.nav.compose

import android.os.Looper
import androidx.activity.OnBackPressedDispatcher
import app.auth2.AuthViewModel
import app.deals.DealRepository
import app.loading.CartController
import app.nav.RouteNavigator
import app.payments.CheckoutViewModel
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

// Bound function reference; [kind] selects the referenced member.
class ReceiverActionFunction private constructor(
    val kind: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
) : FunctionReferenceImpl(0, boundReceiver, owner, name, signature, 0), Function0<Any?> {

    // Thread checks by the names of the Firebase worker threads.
    constructor(kind: Int) : this(
        kind,
        CallableReference.NO_RECEIVER,
        ReceiverActionFunction::class.java,
        threadCheckName(kind),
        threadCheckSignature(kind),
    )

    /**
     * Kind 3 is labelled increaseQuantity and every other kind decreaseQuantity; invoke maps kinds
     * 2 and 3 to those two calls.
     */
    constructor(viewModel: CheckoutViewModel, kind: Int) : this(
        kind,
        viewModel,
        CheckoutViewModel::class.java,
        if (kind == 3) "increaseQuantity" else "decreaseQuantity",
        if (kind == 3) "increaseQuantity()V" else "decreaseQuantity()V",
    )

    /**
     * Always uses kind 6, so invoke reaches the dispatcher's updateEnabledCallbacks through
     * reflection, not a direct call.
     */
    constructor(dispatcher: OnBackPressedDispatcher) : this(
        6,
        dispatcher,
        OnBackPressedDispatcher::class.java,
        "updateEnabledCallbacks",
        "updateEnabledCallbacks()V",
    )

    /**
     * Owner class, name and signature come from the companion tables by kind; for example, kind 12
     * gives AuthViewModel, resetLogin and resetLogin()V, while kind 0 falls through to
     * ViewModelFactory and createViewModel.
     */
    constructor(boundReceiver: Any?, kind: Int) : this(
        kind,
        boundReceiver,
        receiverClass(kind),
        methodName(kind),
        methodSignature(kind),
    )

    /**
     * receiver holds the object bound by the constructor, and kinds 8 to 10 never read it.
     * Branches for void members return Unit so every path yields a value.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (receiver as ViewModelFactory).createViewModel()
        1 -> (receiver as RouteNavigator).popBackStack()
        2 -> {
            val viewModel = receiver as CheckoutViewModel
            viewModel.decreaseQuantity()
            Unit
        }
        3 -> {
            val viewModel = receiver as CheckoutViewModel
            viewModel.increaseQuantity()
            Unit
        }
        4 -> {
            val viewModel = receiver as CheckoutViewModel
            viewModel.payWithPaypal()
            Unit
        }
        5 -> (receiver as CheckoutViewModel).closeDiscountView()
        // updateEnabledCallbacks is private to the dispatcher, so it is reached by reflection.
        6, 7 -> OnBackPressedDispatcher::class.java.getDeclaredMethod("updateEnabledCallbacks")
            .apply { isAccessible = true }.invoke(receiver).let { Unit }
        // Returns true when the current thread name begins with the background prefix, such as a
        // thread named "Firebase Background Thread #2".
        8 -> {
            val threadName: String = Thread.currentThread().name
            threadName.startsWith("Firebase Background Thread #")
        }
        9 -> {
            val threadName: String = Thread.currentThread().name
            threadName.startsWith("Firebase Blocking Thread #")
        }
        // True on every thread except the one running the main Looper.
        10 -> !Looper.getMainLooper().isCurrentThread
        11 -> (receiver as RouteNavigator).popBackStack()
        12 -> (receiver as AuthViewModel).resetLogin()
        13 -> (receiver as RouteNavigator).popBackStack()
        14 -> (receiver as RouteNavigator).popBackStack()
        15 -> (receiver as RouteNavigator).popBackStack()
        16 -> (receiver as RouteNavigator).popBackStack()
        17 -> (receiver as RouteNavigator).popBackStack()
        18 -> (receiver as AuthViewModel).resetRegister()
        19 -> {
            // The search page has loaded once: the repository's flag is set.
            (receiver as DealRepository).state.update { it.copy(initiallyLoaded = true) }
            Unit
        }
        20 -> (receiver as RouteNavigator).popBackStack()
        21 -> (receiver as CartController).resetJoin()
        else -> (receiver as RouteNavigator).popBackStack()
    }

    /**
     * These tables feed only the reference's name and signature; invoke decides the actual call
     * from kind alone.
     */
    private companion object {
        /**
         * Kind 8 and any other unlisted kind map to isBackgroundThread.
         */
        fun threadCheckName(kind: Int): String = when (kind) {
            9 -> "isBlockingThread"
            10 -> "isNotMainThread"
            else -> "isBackgroundThread"
        }

        fun threadCheckSignature(kind: Int): String = when (kind) {
            9 -> "isBlockingThread()Z"
            10 -> "isNotMainThread()Z"
            else -> "isBackgroundThread()Z"
        }

        /**
         * Kinds 2, 3, 6, 8, 9 and 10 are set by their own constructors and are absent here; kind 0
         * and unknown kinds map to ViewModelFactory.
         */
        fun receiverClass(kind: Int): Class<*> = when (kind) {
            1 -> RouteNavigator::class.java
            4 -> CheckoutViewModel::class.java
            5 -> CheckoutViewModel::class.java
            7 -> OnBackPressedDispatcher::class.java
            11 -> RouteNavigator::class.java
            12 -> AuthViewModel::class.java
            13 -> RouteNavigator::class.java
            14 -> RouteNavigator::class.java
            15 -> RouteNavigator::class.java
            16 -> RouteNavigator::class.java
            17 -> RouteNavigator::class.java
            18 -> AuthViewModel::class.java
            19 -> DealRepository::class.java
            20 -> RouteNavigator::class.java
            21 -> CartController::class.java
            // Kind 22 has no branch of its own in invoke and reaches popBackStack through its else
            // branch.
            22 -> RouteNavigator::class.java
            else -> ViewModelFactory::class.java
        }

        fun methodName(kind: Int): String = when (kind) {
            1 -> "popBackStack"
            4 -> "payWithPaypal"
            5 -> "closeDiscountView"
            7 -> "updateEnabledCallbacks"
            11 -> "popBackStack"
            12 -> "resetLogin"
            13 -> "popBackStack"
            14 -> "popBackStack"
            15 -> "popBackStack"
            16 -> "popBackStack"
            17 -> "popBackStack"
            18 -> "resetRegister"
            19 -> "searchPageInitiallyLoaded"
            20 -> "popBackStack"
            21 -> "resetJoin"
            22 -> "popBackStack"
            else -> "createViewModel"
        }

        /**
         * Signatures are JVM descriptors: ()V marks a void member, and the fallback names a method
         * returning a moko-mvvm ViewModel.
         */
        fun methodSignature(kind: Int): String = when (kind) {
            1 -> "popBackStack()V"
            4 -> "payWithPaypal()V"
            5 -> "closeDiscountView()V"
            7 -> "updateEnabledCallbacks()V"
            11 -> "popBackStack()V"
            12 -> "resetLogin()V"
            13 -> "popBackStack()V"
            14 -> "popBackStack()V"
            15 -> "popBackStack()V"
            16 -> "popBackStack()V"
            17 -> "popBackStack()V"
            18 -> "resetRegister()V"
            19 -> "searchPageInitiallyLoaded()V"
            20 -> "popBackStack()V"
            21 -> "resetJoin()V"
            22 -> "popBackStack()V"
            else -> "createViewModel()Ldev/icerock/moko/mvvm/viewmodel/ViewModel;"
        }
    }
}
