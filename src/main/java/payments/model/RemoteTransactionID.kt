package payments.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

/**
 * A missing transactionId decodes as "0", not as an empty string.
 */
@Serializable
@StabilityInferred(parameters = 1)
data class RemoteTransactionID(
    val transactionId: String = "0"
) {
    companion object
}
