package repository

import api.ApiClient
import app.crash.CrashReporter
import app.util2.buildRequest
import app.wishlist.ParentSlot
import app.wishlist.RemoteWishList
import app.wishlist.RemoteWishListItem
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonObject
import rpc.model.RemoteJsonRpc
import rpc.model.RemoteJsonRpcResponse
import state.ApiState
import app.common.bareJsonNull

/** The wish list's server calls: the list saved under a member's wish-list token, and its changes. */
object WishListRepository {
    /** Feed feeds/users/w_<token>.js; data is the list of [ParentSlot] (pid, a as index, st as count). */
    suspend fun loadItems(wishListToken: String): ApiState {
        return try {
            if (wishListToken.isEmpty()) return ApiState(message = "Unable to load your wish list")
            val body = ApiClient.fetch("feeds/users/w_$wishListToken.js")
            val list = if (body.isEmpty() || (body[0] != '{' && body[0] != '[')) null else ApiClient.json.decodeFromString(
                RemoteWishList.serializer().nullable,
                body.replace("[\"\"]", "[]").replace("\"null\"", "\"\"").replace(bareJsonNull, "\$1\"\"")
            )
            if (list == null) ApiState(message = "Unable to load your wish list")
            else ApiState(data = list.items.map { item -> ParentSlot(item.pid, item.a).also { it.count = item.st } })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
            ApiState(message = "Unable to load your wish list", e = e)
        }
    }

    /**
     * RPC "wishlist" with the changed items (st 1 takes an item off the list, st 0 keeps it on); answers the wish-list
     * token, or "" when the call failed.
     */
    suspend fun sendItems(items: List<RemoteWishListItem>): String {
        return try {
            val body = ApiClient.post(
                ApiClient.json.encodeToString(RemoteJsonRpc.serializer(RemoteWishList.serializer()), buildRequest(RemoteWishList(items), "wishlist"))
            )
            if (body.isEmpty() || body[0] != '{') return ""
            val response = ApiClient.json.decodeFromString(RemoteJsonRpcResponse.serializer(JsonObject.serializer()), body)
            if (response.error?.hasErrorCode() == true) "" else response.result?.get("token")?.toString()?.trim('"').orEmpty()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
            ""
        }
    }
}
