/*
 * Serializable login body; every field defaults, so no-argument construction works.
 */
package app.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLoginRequest(
    val email: String = "",
    val password: String = "",
    val affiliate: String = "",
    val subscribe: Boolean = false
)
