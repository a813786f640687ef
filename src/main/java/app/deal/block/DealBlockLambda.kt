/*
 * Packs nine small UI actions into one callable object. The constructor stores three untyped
 * arguments and a case number, and invoke() picks the branch by that number, casts the arguments
 * to what that branch needs and runs it. Callers use either the primary constructor or one of the
 * two secondary ones, which reorder their arguments into the slots that cases 8 and 6 read.
 * Branches navigate through RouteNavigator, update view-model state flows, flip Compose
 * MutableState flags and send Analytics events. A mismatched argument layout fails with
 * ClassCastException when invoked, not when constructed.
 */
package app.deal.block

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import app.auth2.AuthState
import app.auth.model.StyledPayload
import app.auth2.AuthViewModel
import app.deal2.DealItem
import app.deal2.DealPrice
import app.deallist.model.DealListItem
import app.loading.CartController
import app.nav.RouteNavigator
import app.payments.CheckoutViewModel
import app.payments.DeletePaymentCardResponseUpdate
import app.payments.PaymentsState
import app.profile.model.UserProfileData
import payments.model.RemoteDeletePaymentCardRequest
import app.subscribe.setLoading
import app.subscribe.setSubscribed
import com.gogroopie.m.android.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.encoding.Decoder
import state.ApiState
import state.RequestState

/**
 * arg1 to arg3 mean different things per case, and each branch's casts fix the slot order; for
 * example arg1 is the CheckoutViewModel in case 2 but the visibility flag in case 1.
 */
class DealBlockLambda(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val caseId: Int
) : () -> Any? {

    /**
     * Maps to case 8, which lands in the else branch, with loading in arg1, visible in arg2 and
     * navigator in arg3 to match that branch's casts.
     */
    constructor(
        navigator: RouteNavigator,
        loading: MutableState<Boolean>,
        visible: MutableState<Boolean>
    ) : this(loading, visible, navigator, 8)

    /**
     * Maps to case 6 with onClick in arg1, deal in arg2 and price in arg3, the order that branch
     * casts them in.
     */
    constructor(
        deal: DealItem,
        onClick: (String, Any?) -> Unit,
        price: DealPrice
    ) : this(onClick, deal, price, 6)

    /**
     * Returns Unit in every branch except case 3, where the decoded value or null is the result;
     * casts to MutableState<Boolean> or to a function type check only the raw class, so a wrong
     * type argument shows up later, when the value is used.
     */
    override fun invoke(): Any? {
        when (caseId) {
            0 -> { // Deal click: report it, then open the deal screen
                val deal = arg2 as DealListItem
                val onClick = arg1 as (String, Any?) -> Unit
                val nav = arg3 as RouteNavigator
                // The callback runs before navigation and gets the key plus the parent id as text,
                // so key abc with parent 42 gives ("abc", "42").
                onClick(deal.dealKey, deal.parentRealId.toString())
                // The placeholder replace yields the key itself, so key abc gives the route
                // deal/abc.
                nav.onScreenChange("deal/" + deal.dealKey.let { "{dealKey}".replace("{dealKey}", it) })
                return Unit
            }

            1 -> { // Dismiss: hide, and clear the applied code when the discount request failed
                val display = arg1 as MutableState<Boolean>
                val state = arg2 as PaymentsState
                val vm = arg3 as CheckoutViewModel
                // The dialog is hidden in every case; only a failed discount response also drops
                // the applied code.
                display.value = false
                val err = state.discountResponse
                if (err.isError()) vm.clearAppliedCode()
                return Unit
            }

            2 -> { // Delete a card: record the request in the state, send it on IO, then reset the flag
                val deletePaymentCardResponse = arg2 as MutableState<String>
                val vm2 = arg3 as MutableState<Boolean>
                val stateDeletePaymentCardViaAPI = arg1 as CheckoutViewModel
                val reqObj = deletePaymentCardResponse.value
                val req2 = RemoteDeletePaymentCardRequest(reqObj)
                val state3 = stateDeletePaymentCardViaAPI
                // The request is stored and the response reset to a fresh ApiState before the IO
                // job starts, so observers never see the previous card's response next to the new
                // request.
                state3.stateFlow.update {
                    it.copy(deletePaymentCardRequest = req2, deletePaymentCardResponse = ApiState())
                }

                // The job runs on the view model's scope, and the flag below is cleared right away
                // instead of after the call finishes.
                state3.scope.launch(Dispatchers.IO, block = DeletePaymentCardResponseUpdate(req2, state3))
                vm2.value = false
                return Unit
            }

            3 -> { // Nullable decoding: null unless the strategy accepts null or a value is marked present
                val compositionValue = arg2 as DeserializationStrategy<*>
                val kotlinType = compositionValue.descriptor.isNullable
                val deal = arg1 as Decoder
                // When the descriptor is nullable, || short-circuits and no not-null mark is read
                // from the decoder; otherwise a false mark returns null without decoding anything.
                return if (kotlinType || deal.decodeNotNullMark()) deal.decodeSerializableValue(compositionValue) else null
            }

            4 -> { // Share the deal link and track the share
                val batchState = arg3 as UserProfileData?

                val md5 = batchState?.shareToken
                val shareChat = arg2 as Context
                val conversationList = arg1 as DealItem?
                if(conversationList != null) {
                    val batchDeals = conversationList

                    val sendIntent: Intent = Intent()
                    sendIntent.setAction("android.intent.action.SEND")
                    val title = batchDeals.shortTitle
                    val td = "Hey, here's a deal I think you'd like... $title"
                    sendIntent.putExtra("android.intent.extra.SUBJECT", td)
                    val itemTypeId = batchDeals.dealKey
                    // A null or empty share token gives the plain share link; otherwise the token
                    // is added as the last path segment.
                    if (md5 != null && !md5.isEmpty()) {
                        sendIntent.putExtra(
                            "android.intent.extra.TEXT", "https://www.dealsite.example/deal/" + itemTypeId + "/share/" + md5
                        )
                    } else {
                        sendIntent.putExtra("android.intent.extra.TEXT", "https://www.dealsite.example/deal/" + itemTypeId + "/share")
                    }

                    sendIntent.setType("text/plain")


                    // A null chooser title leaves the title to the system, and tracking is sent
                    // right after the chooser opens, whether or not the user picks a target.
                    shareChat.startActivity(Intent.createChooser(sendIntent, null as String?))
                    val productsTo = Analytics
                    val analyticsD = mapOf<String,String>(
                        "ename" to "shareEarnAnyway",
                        "etype" to "click",
                        "deal_key" to itemTypeId,
                        "pipe_id" to batchDeals.parentRealId.toString()
                    )
                    productsTo.track(analyticsD)

                }
                return Unit
            }

            5 -> { // Remember the update check when asked, reset the update request and go home
                val state = arg1 as AuthState
                val update = state.updateVersion
                val payload = update.data as StyledPayload?
                if (payload != null && payload.version == 1) {

                    // Any null along this chain, such as no app instance or context, leaves
                    // useIdClient null, and the safe calls below then skip the write.
                    val useIdClient = MyApp.Companion . instance ?. applicationContext
                        ?.getSharedPreferences("gogroopiePrefs", 0)
                    
                    with(useIdClient) {
                        this?.edit()?.putString("updateVersionChecked", "6.0.1")?.apply()
                    }
                }


                val llVal = arg2 as AuthViewModel
                // Replaces the update result with an empty RequestState, so the state no longer
                // holds the payload just handled.
                llVal.state.update { it.copy(updateVersion = RequestState()) }
                val nav = arg3 as RouteNavigator
                nav.popBackStack()
                nav.onScreenChange("home")
                return Unit
            }

            6 -> { // Deal detail button: track the click, then pass the deal key and price id
                val deal = arg2 as DealItem
                val onClick = arg1 as (String, Any?) -> Unit
                val pr = arg3 as DealPrice
                val managedActivityResultLauncher = pr
                val priceId = managedActivityResultLauncher.priceId
                val itemTypeId = deal.dealKey
                val td = itemTypeId

                val product = Analytics
                val analyticsDetails = mapOf<String, String>(
                    "ename" to "deal_detail_button_click",
                    "etype" to "click",
                    "deal_key" to td,
                    "pipe_id" to deal.parentRealId.toString()
                )
                // Tracking comes before the callback, so the event is already sent even if onClick
                // navigates away or throws.
                product.track(analyticsDetails)
                // Unlike case 0, the second callback argument here is the price id, not the parent
                // id.
                onClick(td, priceId)


                return Unit
            }

            7 -> { // Clear the loading and subscribed flags, then refresh
                val dealSlug = arg2

                val errorCallback = dealSlug as MutableState<Boolean>
                val deal = arg3
                val deals2 = deal as MutableState<Boolean>
                val deal2 = arg1 as CartController

                // arg2 is the loading flag and arg3 the subscribed flag, both cleared through the
                // subscribe helpers before the cart refreshes.
                setLoading(errorCallback,false)
                setSubscribed(deals2,false)
                deal2.refresh()

                return Unit
            }


            else -> {
                // Stop loading, reset the flag and go home
                val a0 = arg1 as MutableState<Boolean>
                // Reached for case 8 and any caseId outside 0 to 7; the slots follow the first
                // secondary constructor: loading, visible, navigator.
                val a1 = arg2 as MutableState<Boolean>
                val a2 = arg3 as RouteNavigator

                setLoading(a0, false)
                a1.value = false
                a2.onScreenChange("home")
                return Unit
            }
        }
    }
}
