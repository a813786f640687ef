package api

/** The backend client under the name app/common/DataUtil.kt uses. */
object ApiConfig {
    val client = ApiClient
    val json get() = ApiClient.json
}
