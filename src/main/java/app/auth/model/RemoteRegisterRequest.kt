/*
 * Serializable register body; every field is required and subscribe is a string.
 */
package app.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteRegisterRequest(
    val email: String,
    val password: String,
    val affiliate: String,
    val subscribe: String
)
