package backend

import api.ApiClient
import app.auth.model.RemoteAuthResponse
import app.auth.model.RemoteLoginRequest
import app.auth.model.RemoteRegisterRequest
import app.deallist.model.DealList
import app.profile.model.RemoteUserProfile
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import app.util2.loadDealList
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import rpc.model.RemoteJsonRpc
import rpc.model.RemoteJsonRpcMetaParams
import rpc.model.RemoteJsonRpcParams
import rpc.model.RemoteJsonRpcResponse
import stubs.api.ApiServer

/** The backend client against the stand-in (stubs/api): a feed, an RPC call, an RPC error. */
class ApiClientTest {
    companion object {
        private lateinit var server: ApiServer

        @BeforeClass @JvmStatic
        fun start() {
            server = ApiServer().start()
            ApiClient.baseUrl = server.baseUrl
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private fun <T : Any> rpc(method: String, data: T, serializer: KSerializer<T>): RemoteJsonRpcResponse<RemoteAuthResponse> = runBlocking {
        val request = RemoteJsonRpc(method, RemoteJsonRpcParams(RemoteJsonRpcMetaParams("", "", "en_GB"), data))
        val body = ApiClient.post(ApiClient.json.encodeToString(RemoteJsonRpc.serializer(serializer), request))
        ApiClient.json.decodeFromString(RemoteJsonRpcResponse.serializer(RemoteAuthResponse.serializer()), body)
    }

    @Test
    fun dealListLoaderDecodesTheFeed() = runBlocking {
        // The loader the start-up and home screens call.
        val state = loadDealList()
        assertTrue(state.isSuccess())
        val deals = (state.data as DealList).dealList
        assertEquals(6, deals.size)
        assertEquals("kx3p9q2mvd", deals[0].dealKey)
        assertEquals(29.0, deals[0].amount, 0.0)
    }

    @Test
    fun registerAnswersATokenThatOpensTheNewProfile() = runBlocking {
        val answer = rpc("register", RemoteRegisterRequest("new.member@example.com", "Secret123", "android.deals.example", "1"), RemoteRegisterRequest.serializer())
        assertNull(answer.error)
        val token = answer.result!!.token
        val profile = ApiClient.json.decodeFromString(RemoteUserProfile.serializer(), ApiClient.getFeed("feeds/users/u_$token.js"))
        assertTrue(profile.profile.mid.isNotEmpty())
    }

    @Test
    fun authOfAnUnknownEmailAnswersCode12() {
        val answer = rpc("auth", RemoteLoginRequest("nobody@example.com", "whatever"), RemoteLoginRequest.serializer())
        assertEquals(12, answer.error!!.code)
        assertTrue(answer.error!!.hasErrorCode())
    }
}
