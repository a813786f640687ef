package app.api

import api.ApiClient

/** The backend client under the name app/common/CommonUtils.kt uses. */
object Api {
    val client = ApiClient
    val json get() = ApiClient.json
}
