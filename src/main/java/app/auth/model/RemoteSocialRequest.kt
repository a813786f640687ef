/*
 * Serializable social sign-in body with required fields, an integer subscribe flag and nested
 * socialData.
 */
package app.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSocialRequest(
    val type: String,
    val email: String,
    val subscribe: Int,
    val affiliate: String,
    val socialData: RemoteSocialRequestData
)
