/*
 * Serializable auth reply with token and email, each defaulting to empty.
 */
package app.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteAuthResponse(
    val token: String = "",
    val email: String = ""
)
