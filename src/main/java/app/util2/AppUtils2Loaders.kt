package app.util2

import app.auth.model.RemoteRegisterRequest
import state.ApiState
import state.RequestState

/** The server calls of AppUtils2.kt under the object name their callers use. */
object AppUtils2 {
    @JvmStatic
    fun <T : Any> buildRequest(data: T, method: String) = app.util2.buildRequest(data, method)

    @JvmStatic
    fun <T : Any> createRpcRequest(data: T, method: String) = app.util2.buildRequest(data, method)

    @JvmStatic
    suspend fun registerAccount(requestContext: RemoteRegisterRequest): RequestState = app.util2.registerAccount(requestContext)

    @JvmStatic
    suspend fun loadDealList(): ApiState = app.util2.loadDealList()

    @JvmStatic
    suspend fun loadStaticPage(pageId: Int): ApiState = app.util2.loadStaticPage(pageId)
}

/** The subscription feed's settings as the app keeps them. */
fun subscriptions.model.RemoteSubscriptions.recipe(): subscriptions.model.SubscriptionsResponse = AppUtils.mapSegmentedResponse(this)
