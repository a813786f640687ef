/*
 * Serializable request body holding a code, an ID token and an access token, each defaulting to an
 * empty string.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = RemoteSocialRequestDataSerializer::class)
data class RemoteSocialRequestData constructor(
    val code: String = "",
    @SerialName("id_token") val idToken: String = "",
    @SerialName("access_token") val accessToken: String = ""
) {

    companion object {

    }
}
