/*
 * Acts as a single-argument callback for checkout UI events, where the kind fixed at construction
 * decides what invoke does. Kinds 0, 1 and 2 expect a Boolean and switch the CheckoutViewModel
 * tab. Any other kind expects a FingerPrintRequest. That request is copied into a
 * RemoteFingerPrintRequest and passed to the controller's fetchCart in a background coroutine. The
 * argument is typed Any?, so an argument of the wrong type fails at the cast.
 */
package app.payments.ui

import checkout.CheckoutHelpers
import app.payments.CheckoutViewModel
import app.payments.fetchCart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import payments.model.FingerPrintRequest
import payments.model.RemoteFingerPrintRequest
import payments.model.RemoteFingerPrintRequestData
import payments.model.RemotePaymentBuyData

/**
 * kind never changes for an instance. For example, PaymentActionHandler(vm, 2) invoked with true
 * selects the "newcard" tab.
 */
class PaymentActionHandler(val controller: CheckoutViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the type and the value is ignored, so true and false behave
                // the same. A null or non-Boolean argument throws.
                p1 as Boolean
                controller.setTab("paypal")
            }

            1 -> {
                p1 as Boolean
                controller.setTab("saved")
            }

            2 -> {
                p1 as Boolean
                controller.setTab("newcard")

                // Besides the tab change, the new-card case resets the position to 0, 0 and then
                // reselects the default address, after the tab has been set.
                controller.setPosition(0, 0)
                controller.selectDefaultAddress()
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here, including negative values.
                val fpr = p1 as FingerPrintRequest

                // The fields are copied one for one, and the nested appsRequestData and buyData
                // are mapped to their remote counterparts.
                val requestData =
                    fpr.let {
                        RemoteFingerPrintRequest(
                            it.token,
                            it.transactionId,
                            it.threeDSServerTransID,
                            it.appsRequestData.let {
                                // The key is decoded on the calling thread before the launch.
                                // Malformed or non-object JSON therefore throws out of invoke
                                // rather than inside the coroutine.
                                RemoteFingerPrintRequestData(
                                    sdkAppID = it.sdkAppID,
                                    sdkEncData = it.sdkEncData,
                                    // The key arrives as a JSON string and is sent on as a parsed object
                                    sdkEphemPubKey = CheckoutHelpers.json.decodeFromString(
                                        JsonObject.serializer(),
                                        it.sdkEphemPubKey
                                    ),
                                    sdkReferenceNumber = it.sdkReferenceNumber,
                                    sdkTransID = it.sdkTransID
                                )
                            },
                            it.buyData.let {
                                RemotePaymentBuyData(
                                    discountAmount = it.discountAmount,
                                    paymentValue = it.paymentValue,
                                    dealOption = it.dealOption,
                                    priceOption = it.priceOption,
                                    sku = it.sku,
                                    affiliate = it.affiliate,
                                    country = it.country,
                                    quantity = it.quantity,
                                    inviter = it.inviter,
                                    sharer = it.sharer,
                                    doSave = it.doSave,
                                    type = it.type,
                                    dealKey = it.dealKey,
                                    discountCode = it.discountCode,
                                )
                            }
                        )
                    }

                // The fetch runs on Dispatchers.IO within the controller's scope. invoke returns
                // immediately, and the work ends if that scope is cancelled.
                controller.scope.launch(Dispatchers.IO) {
                    controller.fetchCart(requestData)
                }
            }
        }
    }
}
