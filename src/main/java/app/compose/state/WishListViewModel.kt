package app.compose.state

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wishlist.ParentSlot
import app.wishlist.RemoteWishList
import app.wishlist.RemoteWishListItem
import com.gogroopie.m.android.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import state.ApiState
import state.RequestState

/**
 * The wish list. Logged out it is kept in the preferences (`wishLIstItems`); logged in with a
 * wish-list token it is loaded from and synced to the server by the coroutines of this package.
 * An item with count 1 is one the user removed.
 */
class WishListViewModel : ViewModel() {
    val state = MutableStateFlow(WishListState(RequestState()))
    val wishListState: StateFlow<WishListState> = state.asStateFlow()
    val coroutineScope: CoroutineScope get() = viewModelScope

    /** The wished items as loaded; empty while nothing is loaded. */
    val items: List<ParentSlot>
        @Suppress("UNCHECKED_CAST")
        get() = (state.value.items.data as List<ParentSlot>?) ?: emptyList()

    fun refresh() {
        val token = wishListToken()
        if (token != null) {
            state.update { it.copy(items = ApiState()) }
            viewModelScope.launch(Dispatchers.IO) { LoadWishListCoroutine(token, this@WishListViewModel)() }
        } else {
            state.update { it.copy(items = RequestState(data = readLocal())) }
        }
    }

    /** Adds the deal with this parent id at the front of the list, once. */
    fun addToWishList(parentId: String) {
        val added = ParentSlot(parentId, (System.currentTimeMillis() / 1000).toInt())
        val list = listOf(added) + items.filter { it.parentId != parentId }
        store(list)
    }

    /** Removes the deal with this parent id: marked removed on the server, dropped locally. */
    fun removeFromWishlist(parentId: String) {
        val token = wishListToken()
        if (token != null) {
            val list = items.map { if (it.parentId == parentId) it.also { slot -> slot.count = 1 } else it }
            state.update { it.copy(items = RequestState(data = list)) }
            viewModelScope.launch(Dispatchers.IO) { SaveWishListCoroutine(list, this@WishListViewModel, token)() }
        } else {
            store(items.filter { it.parentId != parentId })
        }
    }

    /** Keeps the list the server has taken under [key]: the removed items are dropped. */
    fun saveItems(key: String, items: List<ParentSlot>) {
        state.update { it.copy(items = RequestState(data = items.filter { slot -> slot.count != 1 })) }
    }

    fun reset() {
        state.update { WishListState(RequestState()) }
    }

    private fun store(list: List<ParentSlot>) {
        if (wishListToken() != null) {
            viewModelScope.launch(Dispatchers.IO) { SyncWishListCoroutine(list, this@WishListViewModel)() }
        } else {
            state.update { it.copy(items = RequestState(data = list)) }
            prefs()?.edit()?.putString("wishLIstItems", serializeWishList(list))?.apply()
        }
    }

    private fun readLocal(): List<ParentSlot> = parseWishList(prefs()?.getString("wishLIstItems", "") ?: "")

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        private fun prefs() = MyApp.context?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)

        /** The wish-list token when a user is logged in and has one, else null. */
        fun wishListToken(): String? {
            val prefs = prefs() ?: return null
            val userToken = prefs.getString("userToken", "") ?: ""
            val token = prefs.getString("wishListToken", "") ?: ""
            return if (userToken.isNotEmpty() && token.isNotEmpty()) token else null
        }

        fun serializeWishList(list: List<ParentSlot>): String =
            json.encodeToString(RemoteWishList.serializer(), RemoteWishList(list.map { RemoteWishListItem(it.parentId, it.count, it.index) }))

        fun parseWishList(text: String): List<ParentSlot> {
            if (text.isEmpty()) return emptyList()
            return runCatching { json.decodeFromString(RemoteWishList.serializer(), text).items }
                .getOrDefault(emptyList())
                .map { ParentSlot(it.pid, it.a).apply { count = it.st } }
        }
    }
}
