package app.theme

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Connectivity of the device for the main screen: null until the first check, then whether a
 * network with internet access is up. Network changes refresh it.
 */
class ThemeHolder(private val connectivityManager: ConnectivityManager) : BaseViewModel() {
    private val mutableIsConnected = MutableStateFlow<Boolean?>(null)
    val isConnected: StateFlow<Boolean?> = mutableIsConnected

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = refresh()
        override fun onLost(network: Network) = refresh()
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = refresh()
    }

    init {
        try {
            connectivityManager.registerDefaultNetworkCallback(callback)
        } catch (_: RuntimeException) {
            // Without callbacks the state changes only through refresh().
        }
    }

    fun refresh() {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        mutableIsConnected.value = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    override fun onCleared() {
        try {
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (_: RuntimeException) {
        }
    }
}
