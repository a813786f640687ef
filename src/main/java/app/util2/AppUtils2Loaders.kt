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

    @JvmStatic
    suspend fun loadSegments(): ApiState = app.util2.loadSegments()

    @JvmStatic
    fun addMutableFlag(flags: Int): Int = app.util2.addMutableFlag(flags)

    @JvmStatic
    fun parseSessionEvent(csv: String) = app.util2.parseSessionEvent(csv)

    @androidx.compose.runtime.Composable
    fun SelectionSheet(
        isEditable: Boolean,
        title: String,
        onDismiss: () -> Unit,
        content: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit
    ) = bottomSheet(isEditable, title, onDismiss, content)

    /**
     * The back-arrow scaffold that ScaffoldLambda kind 2 restarts from Java: ActionBarScaffolding
     * with its title, back action, the arrow shown when visible, and the content lambda.
     */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ContentScaffold(
        visible: Boolean,
        title: String,
        onNavigate: () -> Unit,
        content: Function2<androidx.compose.runtime.Composer, Int, Any?>
    ) = app.deeplink.ActionBarScaffolding(
        onNavigate = onNavigate,
        visible = visible,
        title = title,
        content = content as @androidx.compose.runtime.Composable () -> Unit
    )
}

/** The subscription feed's settings as the app keeps them. */
fun subscriptions.model.RemoteSubscriptions.recipe(): subscriptions.model.SubscriptionsResponse = AppUtils.mapSegmentedResponse(this)

/**
 * The categories of each segment (feed feeds/sc_01.json, RemoteSegments): data is the list of
 * SegmentGroup of the known segments, each with its category tiles.
 */
suspend fun loadSegments(): state.ApiState {
    return try {
        val body = api.ApiClient.fetch("feeds/sc_01.json")
        val remote = if (body.isEmpty() || body[0] != '{') null
        else api.ApiClient.json.decodeFromString(soltetia.model.RemoteSegments.serializer(), body.replace("[\"\"]", "[]"))
        val segments = remote?.let { app.common.CommonUtils.buildCategories(it.segments) }
        if (segments.isNullOrEmpty()) state.ApiState(message = "Unable to load categories") else state.ApiState(data = segments)
    } catch (e: Exception) {
        app.crash.CrashReporter.getInstance().recordException(e)
        state.ApiState(message = "Unable to load categories", e = e)
    }
}
