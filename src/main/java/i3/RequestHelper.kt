package i3

import api.ApiClient

/** The backend client under the name app/util3/AppHelpers.kt uses. */
object RequestHelper {
    val apiClient = ApiClient
    val jsonConfig get() = ApiClient.json
    val updateUrl get() = ApiClient.updateUrl
}
