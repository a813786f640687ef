/*
 * Every server call here passes an RPC method name, request and result serializers, a fallback
 * message and a mapper to the private call. That function encodes the request through buildRequest
 * and sends it with Network.api.sendRpc. It then cleans and parses the reply and maps the decoded
 * result into the app's models. The RequestState each call returns is an ApiState holding either
 * the mapped data or a message with an optional exception. toRemote and toTransaction copy the buy
 * data between the local and remote models field by field.
 */
package checkout

import app.util2.buildRequest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import network.Network
import payments.model.DiscountResponse
import payments.model.FingerPrintResponse
import payments.model.PaymentBuyData
import payments.model.PaymentCard
import payments.model.PaymentThreeDS2
import payments.model.PaymentTransaction
import payments.model.PresentChallengeData
import payments.model.RemoteAdyenKeyResponse
import payments.model.RemoteChallengeRequest
import payments.model.RemoteChallengeResponse
import payments.model.RemoteDeletePaymentCardRequest
import payments.model.RemoteDiscountResponse
import payments.model.RemoteFingerPrintRequest
import payments.model.RemoteFingerPrintResponse
import payments.model.RemotePaymentBuyData
import payments.model.RemotePaymentCardList
import payments.model.RemotePaymentRequest
import payments.model.RemotePaymentTransaction
import payments.model.RemoteTransactionID
import rpc.model.RemoteJsonRpc
import rpc.model.RemoteJsonRpcError
import state.ApiState
import state.RequestState
import app.common.bareJsonNull

/**
 * The checkout's server calls. Each posts a JSON-RPC request (method named after its request model)
 * and turns the answer into a [RequestState]: data on success, the server's or the given message on
 * failure. Answers are cleaned like every other answer of the app before decoding.
 */
object CheckoutHelpers {
    /**
     * Unknown keys in a reply are ignored, and invalid values such as a null for a non-null field
     * with a default take that default. Lenient mode also accepts loosely formed JSON.
     */
    val json = Json { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true }

    /** [value] percent of [subtotal], e.g. 10 of 40.0 is 4.0. */
    fun percentOf(value: Double, subtotal: Double): DiscountAmount = DiscountAmount(subtotal * value / 100.0)

    /**
     * The value is nullable, but percentOf always fills it.
     */
    class DiscountAmount(val value: Double?)

    /** Places the order; data is the new transaction id. */
    suspend fun submitOrder(request: RemotePaymentRequest): RequestState =
        call("payment", request, RemotePaymentRequest.serializer(), RemoteTransactionID.serializer(),
            "Unable to process your payment. Please try again later") { it.transactionId }

    /** The transaction [transactionId], as [PaymentTransaction]. */
    suspend fun loadTransaction(transactionId: String): RequestState =
        call("transaction", RemoteTransactionID(transactionId), RemoteTransactionID.serializer(),
            RemotePaymentTransaction.serializer(), "Unable to load the transaction") { it.toTransaction(transactionId) }

    /** The user's saved cards, as a list of [PaymentCard]. */
    suspend fun loadPaymentCards(): RequestState =
        call("paymentCards", JsonObject(emptyMap()), JsonObject.serializer(), RemotePaymentCardList.serializer(),
            "Unable to load payment cards") { list ->
            list.cards.map { PaymentCard(it.cardHolder, it.cardType, it.expireMonth, it.expireYear, it.number, it.reference) }
        }

    /**
     * On success, data is the reference taken from the request; the reply is decoded only as an
     * object and is otherwise unused.
     */
    suspend fun deletePaymentCard(request: RemoteDeletePaymentCardRequest): RequestState =
        call("deletePaymentCard", request, RemoteDeletePaymentCardRequest.serializer(), JsonObject.serializer(),
            "Unable to delete the payment card") { request.reference }

    /** The promo code's discount, as [DiscountResponse]. */
    suspend fun loadPromo(request: RemotePaymentRequest): RequestState =
        call("discount", request, RemotePaymentRequest.serializer(), RemoteDiscountResponse.serializer(),
            "Invalid discount code") {
            DiscountResponse(it.amount, it.expiryDate, it.minimumQuantity, it.maximumQuantity, it.discountType)
        }

    /** The public key the card data is encrypted with. */
    suspend fun loadAdyenKey(): RequestState =
        call("adyenKey", JsonObject(emptyMap()), JsonObject.serializer(), RemoteAdyenKeyResponse.serializer(),
            "Unable to load payment settings") { it.code }

    /** Sends the 3-D Secure device fingerprint; data is a [FingerPrintResponse]. */
    suspend fun sendFingerPrint(request: RemoteFingerPrintRequest): RequestState =
        call("fingerPrint", request, RemoteFingerPrintRequest.serializer(), RemoteFingerPrintResponse.serializer(),
            "Unable to verify your card") { r ->
            FingerPrintResponse(
                r.transactionId,
                r.presentChallengeData?.let {
                    // A missing presentChallengeData stays null; ChallengeCallback then sends an
                    // empty token and an empty server transaction id.
                    PresentChallengeData(it.threeDSServerTransID, it.acsTransID, it.acsReferenceNumber, it.acsSignedContent, it.threeDS2Token)
                },
                r.targetUrl,
                r.formData
            )
        }

    /** Sends the 3-D Secure challenge result; data is the [RemoteChallengeResponse]. */
    suspend fun sendChallengeResult(request: RemoteChallengeRequest): RequestState =
        call("challenge", request, RemoteChallengeRequest.serializer(), RemoteChallengeResponse.serializer(),
            "Unable to verify your card") { it }

    /**
     * The copy is positional, so the argument order must match RemotePaymentBuyData's constructor.
     * ChallengeCallback uses this to attach the buy data to its request.
     */
    fun PaymentBuyData.toRemote() = RemotePaymentBuyData(
        quantity, priceOption, sku, affiliate, dealOption, country, inviter, sharer, doSave, type, dealKey,
        discountCode, discountAmount, paymentValue
    )

    /**
     * The transaction keeps the id that was asked for, not one from the reply.
     */
    private fun RemotePaymentTransaction.toTransaction(transactionId: String) = PaymentTransaction(
        transactionId,
        targetUrl,
        buyData.let {
            PaymentBuyData(it.quantity, it.priceOption, it.sku, it.affiliate, it.dealOption, it.country, it.dealKey,
                it.inviter, it.sharer, it.doSave, it.type, it.discountCode, it.discountAmount, it.paymentValue)
        },
        formData,
        threeDS2.let {
            PaymentThreeDS2(it.threeDSDirectoryServerId, it.threeDSMethodData, it.threeDSMethodURL, it.threeDSPublicKey,
                it.threeDSServerTransID, it.threeDSRootCertificates, it.messageVersion)
        }
    )

    /**
     * Q is the request model and R is the decoded result; map turns R into the ApiState's data.
     */
    private suspend fun <Q : Any, R> call(
        method: String,
        data: Q,
        requestSerializer: KSerializer<Q>,
        resultSerializer: KSerializer<R>,
        errorMessage: String,
        map: (R) -> Any?
    ): RequestState {
        return try {
            // The data is wrapped in the JSON-RPC envelope that buildRequest makes, carrying the
            // method name.
            val body = json.encodeToString(RemoteJsonRpc.serializer(requestSerializer), buildRequest(data, method))
            val response: String = Network.api.sendRpc(body)
            // Only JSON is decoded; empty arrays and nulls are cleaned first, as for every answer.
            if (response.isEmpty() || (response[0] != '{' && response[0] != '[')) return ApiState(errorMessage)
            // For example, ["" ] inside a list becomes [] and the string "null" becomes "". Each
            // bareJsonNull match is replaced by its first group followed by "".
            val cleaned = response.replace("[\"\"]", "[]").replace("\"null\"", "\"\"").replace(bareJsonNull, "\$1\"\"")
            val envelope = json.parseToJsonElement(cleaned).jsonObject
            // An error member that is not a JSON object is ignored.
            val error = envelope["error"]?.let { e ->
                if (e is JsonObject) json.decodeFromJsonElement(RemoteJsonRpcError.serializer(), e) else null
            }
            // Only an error carrying a code ends the call with its details; an error without a
            // code falls through to the result.
            if (error != null && error.hasErrorCode()) return error.toErrorDetails(errorMessage)
            // A reply with neither a coded error nor a result gives the fallback message.
            val result = envelope["result"] ?: return ApiState(errorMessage)
            ApiState(data = map(json.decodeFromJsonElement(resultSerializer, result)))
        } catch (e: Exception) {
            // Failures in encoding, the network, decoding or map all end here; each is printed
            // with the method name and returned with the fallback message and the exception.
            println("$method.error: $e")
            ApiState(errorMessage, e = e)
        }
    }
}
