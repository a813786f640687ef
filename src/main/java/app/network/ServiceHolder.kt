package app.network

/** The backend client under the names app/common and app/email use. */
typealias ApiClient = api.ApiClient

typealias RemoteJsonRpcResponse<T> = rpc.model.RemoteJsonRpcResponse<T>

object ServiceHolder {
    val api = ApiClient
    val json get() = ApiClient.json
}
