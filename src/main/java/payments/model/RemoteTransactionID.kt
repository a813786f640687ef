/*
 * Wire model for a single transaction id whose constructor default is the string "0" rather than
 * empty.
 */
package payments.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

@Serializable(with = RemoteTransactionIdSerializer::class)
@StabilityInferred(parameters = 1)
data class RemoteTransactionID(
    val transactionId: String = "0"
) {
    companion object
}
