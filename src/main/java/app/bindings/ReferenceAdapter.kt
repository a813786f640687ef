@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.bindings

import M7.k_2
import M7.n_2
import M7.r_2
import M7.s_2
import M7.w_2
import android.content.Context
import app.auth.model.RemoteLoginRequest
import app.auth.model.RemoteRegisterRequest
import forms.validation.LoginValidationErrors
import forms.validation.RegistrationValidationErrors
import app.deal2.DealGroupPrice
import app.dealdetail.DealDetailViewModel
import app.nav.RouteNavigator
import app.payments.CheckoutViewModel
import app.payments.model.CardItems
import payments.model.NewCardFormData
import payments.model.PaymentCard
import app.prefs.Prefs
import app.auth2.SettingsLoader
import app.auth2.LoginCoroutine
import app.auth2.AuthViewModel
import app.auth2.LoginSuccessHandler
import androidx.lifecycle.viewModelScope
import state.ApiState
import app.profile.model.FeedbackRequest
import app.profile.model.UserProfileData
import app.segments.SegmentsViewModel
import app.state.UiResource
import subscriptions.model.SubscriptionsResponse
import app.loading.CartController
import app.util.DateUtils
import app.validation.FormValidator
import app.wishlist.RemoveFromWishListCoroutine
import app.compose.state.SyncWishListCoroutine
import app.compose.state.WishListViewModel
import app.wishlist.model.WishListItem
import com.gogroopie.m.android.MyApp
import io.ktor.utils.io.ByteWriteChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.coroutines.v0_2

/**
 * Function reference shared by several callbacks; [kind] selects the referenced member.
 */
class ReferenceAdapter : FunctionReferenceImpl, Function1<Any?, Any?>, SuspendFunction {
    val kind: Int

    /**
     * The receiver is fixed to w_2.a, and kind 4 ignores its argument and always returns true.
     */
    constructor() : super(1, w_2.a, w_2::class.java, "test", "test(Ljava/lang/Object;)Z", 0) {
        kind = 4
    }

    constructor(directive: k_2) : super(
        1, directive, n_2::class.java, "getStringValue",
        "getStringValue(Ljava/lang/Object;)Ljava/lang/String;", 0
    ) {
        kind = 1
    }

    constructor(predicate: r_2) : super(1, predicate, r_2::class.java, "test", "test(Ljava/lang/Object;)Z", 0) {
        kind = 3
    }

    /**
     * The caller chooses kind here. The shown branches read an s_2 receiver for kinds 0, 2, 5 and
     * 6.
     */
    constructor(accessor: s_2, kind: Int) : super(
        1, accessor, s_2::class.java, "getterNotNull",
        "getterNotNull(Ljava/lang/Object;)Ljava/lang/Object;", 0
    ) {
        this.kind = kind
    }

    /**
     * Kinds 6 to 23 take their reflection metadata from the companion tables. Any other kind gets
     * the s_2 "getter" entry.
     */
    constructor(receiver: Any?, kind: Int) : super(
        1, receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 0
    ) {
        this.kind = kind
    }

    /**
     * Dispatches on kind, so every branch must agree with the owner, name and signature that the
     * constructors recorded for the same kind. Kind 23 and any unlisted kind fall through to the
     * final else.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> (receiver as s_2).a(arg)
            1 -> {
                val directive = receiver as n_2
                val field = directive.a
                val value = (field.a.a(arg) as Number).toInt()
                // Shifts the raw value by field.b to get a list index. For example, value 5 with
                // field.b 1 reads entry 4. An index outside the list returns the descriptive text
                // below instead of throwing.
                val index = value - field.b
                directive.b.getOrNull(index)
                    ?: "The value $value of ${field.d} does not have a corresponding string representation"
            }
            2 -> (receiver as s_2).a.get(arg)
            3 -> (receiver as r_2).a(arg)
            4 -> true
            5 -> (receiver as s_2).a(arg)
            6 -> (receiver as s_2).a(arg)
            7 -> {
                val card = arg as PaymentCard
                val viewModel = receiver as CheckoutViewModel
                viewModel.setActivePaymentCard(card)
                Unit
            }
            8 -> {
                val data = arg as NewCardFormData
                val viewModel = receiver as CheckoutViewModel
                viewModel.payWithNewCard(data)
                Unit
            }
            9 -> {
                (receiver as RouteNavigator).onScreenChange(arg as String)
                Unit
            }
            10 -> {
                (receiver as RouteNavigator).onScreenChange(arg as String)
                Unit
            }
            11 -> {
                // The argument must be a Number, and toInt truncates any fraction.
                val priceId = (arg as Number).toInt()
                (receiver as DealDetailViewModel).uiState.update { it.copy(selectedPriceId = priceId) }
                Unit
            }
            12 -> {
                val group = arg as DealGroupPrice
                val viewModel = receiver as DealDetailViewModel
                val selected = group.prices.firstOrNull { it.isSelected }
                // Falls back to price id 1 when no price in the group is marked selected.
                val priceId = selected?.id ?: 1
                viewModel.uiState.update { it.copy(selectedPriceId = priceId, selectedGroup = group) }
                Unit
            }
            13 -> {
                val parentId = arg as String
                val viewModel = receiver as WishListViewModel
                // Seconds since the epoch, truncated to Int. For example, 1_700_000_000_123 ms
                // becomes 1_700_000_000.
                val addedAt = (System.currentTimeMillis() / 1000).toInt()
                val current = viewModel.wishListState.value.wishList.data
                val list = current?.toMutableList() ?: ArrayList()
                // New entries go to the front of the list.
                list.add(0, WishListItem(parentId, addedAt))
                val userToken = Prefs.getString("userToken", "")
                val wishListToken = Prefs.getString("wishListToken", "")
                // Both tokens must be non-empty to sync through the coroutine. Otherwise the list
                // is kept only in local preferences.
                if (userToken.length > 0 && wishListToken.length > 0) {
                    viewModel.coroutineScope.launch(
                        Dispatchers.IO,
                        block = SyncWishListCoroutine(list, viewModel, null) as (suspend CoroutineScope.() -> Unit)
                    )
                } else {
                    val json = WishListViewModel.serializeWishList(list)
                    // Neither state nor preferences change when serialization yields null or empty
                    // text.
                    if (json != null && json.length != 0) {
                        viewModel.state.update { it.copy(wishList = UiResource(data = list)) }
                        val context = MyApp.context
                        val sharedPreferences =
                            context?.applicationContext?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
                        // This key string is the same one case 20 writes, so both must stay
                        // identical.
                        sharedPreferences?.edit()?.putString("wishLIstItems", json)?.apply()
                    }
                }
                Unit
            }
            14 -> {
                val request = arg as FeedbackRequest
                val viewModel = receiver as AuthViewModel
                // Clears any previous feedback result before the request starts.
                viewModel.state.update { it.copy(feedbackResponse = ApiState()) }
                viewModel.viewModelScope.launch(Dispatchers.IO) { SettingsLoader(request, viewModel).run() }
                Unit
            }
            15 -> {
                val items = arg as Map<String, String>
                val viewModel = receiver as AuthViewModel
                val validator = FormValidator(items.toMutableMap(), LoginValidationErrors.errors)
                validator.validate()
                val errors = validator.errors
                val empty = errors.isEmpty()
                val uiState = viewModel.state
                if (!empty) {
                    uiState.update {
                        it.copy(loginResponse = ApiState(message = "Invalid username or password", errors = errors))
                    }
                } else {
                    val email = items["email"] ?: ""
                    val password = items["password"] ?: ""
                    val context = MyApp.context
                    val sharedPreferences =
                        context?.applicationContext?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
                    // Uses the fixed default tag when there is no context or no stored value under
                    // this key.
                    val affiliateTag = sharedPreferences?.getString("affilaiteTag", "android.shop.example")
                        ?: "android.shop.example"
                    val request = RemoteLoginRequest(email, password, affiliateTag)
                    // The request is stored and the login state reset before the coroutine starts.
                    uiState.update { it.copy(loginRequest = request, loginResponse = ApiState()) }
                    viewModel.viewModelScope.launch(Dispatchers.IO) { LoginSuccessHandler(request, viewModel, items).handle() }
                }
                Unit
            }
            16 -> {
                (receiver as AuthViewModel).saveProfile(arg as UserProfileData)
                Unit
            }
            17 -> {
                (receiver as CartController).updateSubscriptionRequest(arg as SubscriptionsResponse?)
                Unit
            }
            18 -> {
                val items = arg as Map<String, String>
                val viewModel = receiver as AuthViewModel
                val validator = FormValidator(items.toMutableMap(), RegistrationValidationErrors.errors)
                validator.validate()
                val errors = validator.errors
                val empty = errors.isEmpty()
                val uiState = viewModel.state
                if (!empty) {
                    uiState.update {
                        it.copy(registerResponse = ApiState(message = "Invalid username or password", errors = errors))
                    }
                } else {
                    val email = items["email"] ?: ""
                    val password = items["password"] ?: ""
                    val context = MyApp.context
                    val sharedPreferences =
                        context?.applicationContext?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
                    val affiliateTag = sharedPreferences?.getString("affilaiteTag", "android.shop.example")
                        ?: "android.shop.example"
                    // The subscribe flag defaults to "1" when the form omits it.
                    val subscribe = items["subscribe"] ?: "1"
                    val request = RemoteRegisterRequest(email, password, affiliateTag, subscribe)
                    uiState.update { it.copy(registerRequest = request, registerResponse = ApiState()) }
                    viewModel.viewModelScope.launch(Dispatchers.IO) { LoginCoroutine(request, items, viewModel).run() }
                }
                Unit
            }
            19 -> {
                val segmentId = (arg as Number).toInt()
                (receiver as SegmentsViewModel).uiState.update { it.copy(activeSegmentId = segmentId) }
                Unit
            }
            20 -> {
                val parentId = arg as String
                val viewModel = receiver as WishListViewModel
                val wishListState = viewModel.wishListState
                val current = wishListState.value.wishList.data
                // Nothing happens when the list is null or empty.
                if (current != null && !current.isEmpty()) {
                    val userToken = Prefs.getString("userToken", "")
                    val wishListToken = Prefs.getString("wishListToken", "")
                    // The coroutine receives this holder rather than the list, so it sees any
                    // later reassignment of element.
                    val items = Ref.ObjectRef<List<WishListItem>>()
                    items.element = wishListState.value.wishList.data!!
                    // Mark the matching entries as removed
                    items.element = items.element.onEach { item ->
                        if (item.parentId == parentId) {
                            item.deleted = 1
                        }
                    }
                    val json = WishListViewModel.serializeWishList(items.element)
                    if (json != null && json.length != 0) {
                        if (userToken.length > 0 && wishListToken.length > 0) {
                            viewModel.coroutineScope.launch(
                                Dispatchers.IO,
                                block = RemoveFromWishListCoroutine(items, viewModel, parentId, null)
                                    as (suspend CoroutineScope.() -> Unit)
                            )
                        } else {
                            // Without tokens, the stored list drops parentId entirely instead of
                            // keeping the deleted flag.
                            val remaining =
                                WishListViewModel.serializeWishList(viewModel.withoutItem(parentId, items.element)) ?: ""
                            val context = MyApp.context
                            val sharedPreferences =
                                context?.applicationContext?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
                            sharedPreferences?.edit()?.putString("wishLIstItems", remaining)?.apply()
                        }
                    }
                }
                Unit
            }
            // Starts the suspend flushAndClose with arg as its continuation. The result may be the
            // suspended marker rather than a value.
            21 -> (receiver as ByteWriteChannel)::flushAndClose
                .startCoroutineUninterceptedOrReturn(arg as Continuation<Unit>)
            22 -> (receiver as ByteWriteChannel)::flushAndClose
                .startCoroutineUninterceptedOrReturn(arg as Continuation<Unit>)
            else -> {
                (receiver as v0_2).i(arg as Throwable?)
                Unit
            }
        }
    }

    private companion object {
        /**
         * Kinds 9/10 and 21/22 map to identical entries. A new kind needs matching rows in all
         * three tables and a branch in invoke.
         */
        fun ownerOf(kind: Int): Class<*> = when (kind) {
            6 -> s_2::class.java
            7 -> CheckoutViewModel::class.java
            8 -> CheckoutViewModel::class.java
            9 -> RouteNavigator::class.java
            10 -> RouteNavigator::class.java
            11 -> DealDetailViewModel::class.java
            12 -> DealDetailViewModel::class.java
            13 -> WishListViewModel::class.java
            14 -> AuthViewModel::class.java
            15 -> AuthViewModel::class.java
            16 -> AuthViewModel::class.java
            17 -> CartController::class.java
            18 -> AuthViewModel::class.java
            19 -> SegmentsViewModel::class.java
            20 -> WishListViewModel::class.java
            21 -> ByteWriteChannel::class.java
            22 -> ByteWriteChannel::class.java
            23 -> v0_2::class.java
            else -> s_2::class.java
        }

        fun nameOf(kind: Int): String = when (kind) {
            6 -> "getterNotNull"
            7 -> "setActivePaymentCard"
            8 -> "payWithNewCard"
            9 -> "onScreenChange"
            10 -> "onScreenChange"
            11 -> "changePrice"
            12 -> "changeGroupPrice"
            13 -> "addToWishList"
            14 -> "submitFeedbackRequest"
            15 -> "ggLogin"
            16 -> "updateProfileRequest"
            17 -> "updateSubscriptionRequest"
            18 -> "ggRegister"
            19 -> "setActiveSegmentId"
            20 -> "removeFromWishlist"
            21 -> "flushAndClose"
            22 -> "flushAndClose"
            23 -> "invoke"
            else -> "getter"
        }

        fun signatureOf(kind: Int): String = when (kind) {
            6 -> "getterNotNull(Ljava/lang/Object;)Ljava/lang/Object;"
            7 -> "setActivePaymentCard(Lcom/gogroopie/m/features/payments/model/PaymentCard;)V"
            8 -> "payWithNewCard(Lcom/gogroopie/m/features/payments/model/NewCardFormData;)V"
            9 -> "onScreenChange(Ljava/lang/String;)V"
            10 -> "onScreenChange(Ljava/lang/String;)V"
            11 -> "changePrice(I)V"
            12 -> "changeGroupPrice(Lcom/gogroopie/m/features/deal_detail/model/DealGroupPrice;)V"
            13 -> "addToWishList(Ljava/lang/String;)V"
            14 -> "submitFeedbackRequest(Lcom/gogroopie/m/features/profile/model/FeedbackRequest;)V"
            15 -> "ggLogin(Ljava/util/Map;)V"
            16 -> "updateProfileRequest(Lcom/gogroopie/m/features/profile/model/UserProfileData;)V"
            17 -> "updateSubscriptionRequest(Lcom/gogroopie/m/features/subscriptions/model/SubscriptionsResponse;)V"
            18 -> "ggRegister(Ljava/util/Map;)V"
            19 -> "setActiveSegmentId(I)V"
            20 -> "removeFromWishlist(Ljava/lang/String;)V"
            21 -> "flushAndClose(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            22 -> "flushAndClose(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            23 -> "invoke(Ljava/lang/Throwable;)V"
            else -> "getter(Ljava/lang/Object;)Ljava/lang/Object;"
        }
    }
}
