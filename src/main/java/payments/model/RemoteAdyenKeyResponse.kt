/*
 * Wire model with a single code field that defaults to empty; RemoteAdyenKeyResponseSerializer
 * reads and writes it.
 */
package payments.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

@Serializable(with = RemoteAdyenKeyResponseSerializer::class)
@StabilityInferred(parameters = 1)
data class RemoteAdyenKeyResponse(
    val code: String = ""
) {
    companion object
}
