package apiclient

import api.ApiClient

/** The backend client under the name app/util2/AppUtils3.kt uses. */
object ApiClientHolder {
    val client = ApiClient
}
