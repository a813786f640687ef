package network

import api.ApiClient

/** The backend client under the names app/util2 uses. */
object ApiHolder {
    val apiClient = ApiClient
    val json get() = ApiClient.json
}

object Network {
    val api = ApiClient
    val json get() = ApiClient.json
}
