/*
 * Calls the loaders behind the start-up, register and login screens directly, inside runBlocking,
 * against one ApiServer shared by the whole class. Successes are read from the returned state's
 * data, failures from its error code. The register case also decodes a profile feed with
 * ApiClient's own JSON settings.
 */
package backend

import api.ApiClient
import app.auth.model.RemoteAuthResponse
import app.auth.model.RemoteLoginRequest
import app.auth.model.RemoteRegisterRequest
import app.deallist.model.DealList
import app.profile.model.RemoteUserProfile
import kotlinx.coroutines.runBlocking
import app.util2.AppUtils
import app.util2.loadDealList
import app.util2.registerAccount
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import stubs.api.ApiServer

/** The loaders the screens call, against the stand-in (stubs/api): a feed, an RPC call, an RPC error. */
class ApiClientTest {
    companion object {
        private lateinit var server: ApiServer

        @BeforeClass @JvmStatic
        fun start() {
            server = ApiServer().start()
            // ApiClient.baseUrl is global, so it is pointed at the server before any test runs.
            ApiClient.baseUrl = server.baseUrl
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun dealListLoaderDecodesTheFeed() = runBlocking {
        // The loader the start-up and home screens call.
        val state = loadDealList()
        assertTrue(state.isSuccess())
        val deals = (state.data as DealList).dealList
        // The count of six and the first deal's key and price pin the order in which the feed
        // gives the deals.
        assertEquals(6, deals.size)
        assertEquals("kx3p9q2mvd", deals[0].dealKey)
        assertEquals(29.0, deals[0].amount, 0.0)
    }

    @Test
    fun registerAnswersATokenThatOpensTheNewProfile() = runBlocking {
        // The loader the register screen calls.
        val state = registerAccount(RemoteRegisterRequest("new.member@example.com", "Secret123", "android.deals.example", "1"))
        assertTrue(state.isSuccess())
        val token = (state.data as RemoteAuthResponse).token
        // The token from registration names the new member's profile feed,
        // feeds/users/u_<token>.js.
        val profile = ApiClient.json.decodeFromString(RemoteUserProfile.serializer(), ApiClient.getFeed("feeds/users/u_$token.js"))
        assertTrue(profile.profile.mid.isNotEmpty())
    }

    @Test
    fun authOfAnUnknownEmailAnswersCode12() = runBlocking {
        // The loader the login screen calls.
        val state = AppUtils.remoteLogin(RemoteLoginRequest("nobody@example.com", "whatever"))
        assertTrue(state.isError())
        // An email the server does not know gives an error state with code 12, not a thrown
        // exception.
        assertEquals(12, state.error!!.code)
    }
}
