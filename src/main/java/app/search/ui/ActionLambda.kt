/*
 * Runs one of several fixed UI actions, chosen by an integer id, as a no-argument function value.
 * The primary constructor stores the id plus four untyped slots, and the secondary constructors
 * fill those slots in the order each action expects. invoke then casts the slots back to concrete
 * types inside the chosen branch. The branches submit a search suggestion, clear signed-in data,
 * confirm or save profile and subscription edits before navigating back, and add a deal to the
 * wish list. A slot holding the wrong type for the chosen id fails with a ClassCastException when
 * invoked, not when constructed.
 */
package app.search.ui

import app.analytics.Analytics
import android.content.Context
import app.auth2.AuthViewModel
import app.compose.state.WishListViewModel
import app.deal2.DealItem
import app.deal2.DealPrice
import app.loading.CartController
import app.nav.RouteNavigator
import app.payments.CheckoutViewModel
import app.profile.model.UserProfileData
import app.util2.AppUtils3
import androidx.compose.runtime.MutableState
import com.gogroopie.m.android.MyApp
import kotlinx.coroutines.flow.update
import search.SearchSuggestion
import state.ApiState
import state.RequestState
import subscriptions.model.SubscriptionsResponse

/**
 * What each slot holds depends on actionId, and each branch of invoke casts the slots to the types
 * it needs.
 */
class ActionLambda(private val actionId:Int,
                   private val myStateId: Any,
                   private val myStateNewValueId: Any,
                   private val param2: Any,
                   private val param3: Any?
):Function0<Unit>{

    /**
     * Keeps the caller's actionId and puts the navigator in param2 and the dialog flag in param3,
     * the layout that branches 2, 3 and 5 read.
     */
    constructor(stateId: Any, navigator: RouteNavigator, stateNewValueId: MutableState<*>, isSaveDialogVisible: MutableState<Boolean>,actionId_:Int) : this (actionId_,stateId,stateNewValueId,navigator,isSaveDialogVisible)
    /**
     * Always selects branch 4, putting subscriptionState in myStateId and actualUserData in
     * myStateNewValueId, the order branch 4 casts them in.
     */
    constructor(navigator: RouteNavigator, actualUserData: MutableState<SubscriptionsResponse?>, subscriptionState: MutableState<SubscriptionsResponse?>, isSaveDialogVisible: MutableState<Boolean>) : this (4,subscriptionState,actualUserData,navigator,isSaveDialogVisible)
    /**
     * Id 6 has no branch of its own, so it reaches the else branch, which reads the action,
     * requestAuth flag, item and nullable price from these slots.
     */
    constructor(action: (String) -> Unit, item: DealItem, price: DealPrice?, requestAuth: MutableState<Boolean>) : this (6,action,requestAuth,item,price)
    override fun invoke(): Unit {
        when(actionId){
            0->{
                val suggestion = myStateId
                val setSearchQueryState = myStateNewValueId as MutableState<String>
                // The query state is set first, so submitSearch receives the suggestion text
                // through setSearchQueryState.value.
                setSearchQueryState.value = (suggestion as SearchSuggestion).text
                submitSearch(param2 as RouteNavigator, param3 as ()->Unit,setSearchQueryState.value)
            }
            1->{
                val authViewModel = myStateId as AuthViewModel
                // Sign-out path: stored keys are removed first, then auth, checkout, wish list and
                // cart state are reset to fresh requests or empty data.
                AppUtils3.removePreference(key = "userToken")
                AppUtils3.removePreference(key = "wishLIstItems")
                AppUtils3.removePreference(key = "wishListToken")
                AppUtils3.removePreference(key = "memberId")
                AppUtils3.removePreference(key = "subscriptionId")
                authViewModel.state.update { it.copy(profileRequest = RequestState()) }
                val checkoutViewModel = myStateNewValueId as CheckoutViewModel
                checkoutViewModel.restart()
                checkoutViewModel.state.update {
                    it.copy(requestState = RequestState())
                }
                (param2 as WishListViewModel).state.update {
                    it.copy(items = ApiState(data = listOf<Any>()))
                }
                // The wish-list key is also removed directly from the gogroopiePrefs file; the
                // safe calls make this a no-op when MyApp.instance or its context is null.
                MyApp.instance?.applicationContext?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)?.edit()?.remove("wishLIstItems")?.apply()
                (param3 as CartController).let {
                    it.reset()
                    it.clearCache()
                    it.clearSelection()
                    it.state.update { state -> state.copy(requestState = RequestState()) }
                }
            }
            2->{
                val editedProfile = myStateId
                val profileState = myStateNewValueId as MutableState<UserProfileData>
                // The two profiles are compared with equals; any difference shows the save dialog
                // instead of leaving the screen.
                if (editedProfile != profileState.value){
                    // unsaved changes: ask before leaving
                    val isSaveDialogVisible = param3 as MutableState<Boolean>
                    isSaveDialogVisible.value = true
                }else{
                    (param2 as RouteNavigator).navigateBack()
                }
            }
            3->{
                val profileState = myStateNewValueId as MutableState<UserProfileData>
                val authViewModel = myStateId as AuthViewModel
                val isSaveDialogVisible = param3 as MutableState<Boolean>
                // The order is to save the current profile value, hide the dialog, then navigate
                // back.
                authViewModel.saveProfile(profile = profileState.value)
                isSaveDialogVisible.value = false
                (param2 as RouteNavigator).navigateBack()
            }
            4-> {
                val subscriptionState = myStateId as MutableState<SubscriptionsResponse?>
                val actualUserData = myStateNewValueId as MutableState<SubscriptionsResponse?>

                // When either state is null, navigates back. Only segments and breakUntil are
                // compared, so other changes leave without prompting.
                if(actualUserData.value != null && subscriptionState.value != null && (actualUserData.value!!.segments!=subscriptionState.value!!.segments || actualUserData.value!!.breakUntil!=subscriptionState.value!!.breakUntil)){
                    // unsaved changes: ask before leaving
                    val isSaveDialogVisible = param3 as MutableState<Boolean>
                    isSaveDialogVisible.value = true
                }else{
                    (param2 as RouteNavigator).navigateBack()
                }
            }
            5->{
                val actualUserData = myStateNewValueId as MutableState<SubscriptionsResponse?>
               (myStateId as CartController).saveSubscription(actualUserData.value!!)
                val isSaveDialogVisible = param3 as MutableState<Boolean>
                isSaveDialogVisible.value = false
                (param2 as RouteNavigator).navigateBack()
            }
            else -> {
                val item = param2 as DealItem
                val action = myStateId as (String) -> Unit
                // The action receives the item's parentId, and then requestAuth is set to true
                // whatever the action did.
                action(item.parentId)
                val requestAuth = myStateNewValueId as MutableState<Boolean>
                requestAuth.value = true
                // The price falls back to an empty string when no DealPrice was given or its
                // priceId is null; for example, a priceId of 42 is logged as "42".
                val price = (param3 as DealPrice?)?.priceId?.toString()?:""
                // The currency code is always reported as GBP, whatever the deal's price.
                Analytics.logEvent( mapOf("ename" to "add_to_wish_list",
                    "etype" to "click",
                    "deal_key" to (item.dealKey),
                    "title" to item.shortTitle,
                    "price" to price,
                    "is_ir" to (item as DealItem).isInstantRedeem.toString(),
                    "pipe_id" to item.parentRealId.toString(),
                    "currency_code" to "GBP"))
            }
        }
    }
}
