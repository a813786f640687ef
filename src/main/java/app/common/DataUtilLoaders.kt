/*
 * Gathers the top-level server calls and helpers of the app.common package under one object. Each
 * member forwards unchanged to its top-level function, so callers can reach them as static
 * DataUtil methods.
 */
package app.common

import app.profile.model.RemoteUserProfile
import app.profile.model.UserProfile
import state.ApiState

/** The server calls of DataUtil.kt under the names their callers use. */
object DataUtil {
    /**
     * JvmStatic on a suspend function gives Java a static method that takes a trailing
     * Continuation parameter.
     */
    @JvmStatic
    suspend fun loadRemoteDeal(dealKey: String, dealTags: MutableList<String>): ApiState = remoteDeal(dealKey, dealTags)

    @JvmStatic
    suspend fun updateRemoteProfile(profile: UserProfile): ApiState = loadRemoteProfileUpdate(profile)

    @JvmStatic
    suspend fun loadSubscription(subscriptionToken: String?): ApiState = loadRemoteSubscriptionFeed(subscriptionToken)

    @JvmStatic
    fun toUserProfile(response: RemoteUserProfile): UserProfile = toProfileResponse(response)

    @androidx.compose.runtime.Composable
    @JvmStatic
    fun htmlTextWithImages(html: String) = HtmlTextWithImages(html)

    @JvmStatic
    fun categoryName(segmentId: Int?): String = segmentId.toCategoryName()

    /**
     * The receiver form resolves to the String? extension orDefault, not to this two-argument
     * member, so the call does not recurse.
     */
    @JvmStatic
    fun orDefault(value: String?, defaultValue: String): String = value.orDefault(defaultValue)

    /** The messaging SDK's device registration state. */
    @JvmStatic
    fun getInstance(): app.marigold.inapp.DeviceRepository = currentDeviceRepository()
}
