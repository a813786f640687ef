package backend

import api.ApiClient
import app.profile.model.RemoteUserProfile
import app.wishlist.RemoteWishList
import app.wishlist.RemoteWishListItem
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import payments.model.RemotePaymentRequest
import payments.model.RemotePaymentTransaction
import payments.model.RemoteTransactionID
import rpc.model.RemoteJsonRpc
import rpc.model.RemoteJsonRpcMetaParams
import rpc.model.RemoteJsonRpcParams
import rpc.model.RemoteJsonRpcResponse
import soltetia.model.RemoteSegments
import stubs.api.ApiServer

/** The stand-in's categories, wish-list and checkout calls through the backend client. */
class StandInCallsTest {
    companion object {
        private const val MEMBER_TOKEN = "4f1c9e2ab7d04e5c8a3b6f7e9d0c1a2b"
        private lateinit var server: ApiServer

        @BeforeClass @JvmStatic
        fun start() {
            server = ApiServer().start()
            ApiClient.baseUrl = server.baseUrl
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private fun <T : Any, R> rpc(method: String, data: T, serializer: KSerializer<T>, result: KSerializer<R>): RemoteJsonRpcResponse<R> = runBlocking {
        val request = RemoteJsonRpc(method, RemoteJsonRpcParams(RemoteJsonRpcMetaParams(MEMBER_TOKEN, "", "en_GB"), data))
        val body = ApiClient.post(ApiClient.json.encodeToString(RemoteJsonRpc.serializer(serializer), request))
        ApiClient.json.decodeFromString(RemoteJsonRpcResponse.serializer(result), body)
    }

    @Test
    fun categoriesFeedListsTheTilesOfEachSegment() = runBlocking {
        val feed = ApiClient.json.decodeFromString(RemoteSegments.serializer(), ApiClient.fetch("feeds/sc_01.json"))
        assertEquals(setOf("2", "4", "5", "6"), feed.segments.keys)
        // Category ids travel in base 36.
        assertEquals(21, feed.segments["2"]!![0].c.toInt(36))
    }

    @Test
    fun wishListChangesAreSavedUnderTheMembersToken() = runBlocking {
        val changes = RemoteWishList(listOf(RemoteWishListItem("48211", 0, 0), RemoteWishListItem("48390", 1, 2)))
        val answer = rpc("wishlist", changes, RemoteWishList.serializer(), JsonObject.serializer())
        val token = answer.result!!["token"]!!.jsonPrimitive.content
        val saved = ApiClient.json.decodeFromString(RemoteWishList.serializer(), ApiClient.fetch("feeds/users/w_$token.js"))
        assertEquals(listOf("48357", "48390"), saved.items.map { it.pid })
    }

    @Test
    fun savedCardOrderIsAuthorisedAndAddsTheOrder() = runBlocking {
        // 2 x 29.00 less 10% (SAVE10) less the member's 5.00 credits.
        val order = RemotePaymentRequest(2, 1, "kx3p9q2mvd", "android.deals.example", "saved", cvc = "737", reference = "card_8c1f2a", discountCode = "SAVE10")
        val placed = rpc("payment", order, RemotePaymentRequest.serializer(), RemoteTransactionID.serializer())
        assertNull(placed.error)
        val id = placed.result!!.transactionId
        val transaction = rpc("transaction", RemoteTransactionID(id), RemoteTransactionID.serializer(), RemotePaymentTransaction.serializer()).result!!
        assertTrue(transaction.targetUrl.endsWith("/$id/AUTHORISED"))
        assertEquals("47.20", transaction.buyData.paymentValue)
        val profile = ApiClient.json.decodeFromString(RemoteUserProfile.serializer(), ApiClient.fetch("feeds/users/u_$MEMBER_TOKEN.js"))
        assertTrue(profile.orders.any { it.transactionId.toString() == id })
        assertEquals(0.0, profile.profile.credits, 0.0)
    }
}
