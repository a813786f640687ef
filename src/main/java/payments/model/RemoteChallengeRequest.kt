/*
 * Wire model for a challenge request whose fields all have defaults, so any of them may be absent;
 * buyData travels under the name buy_data.
 */
package payments.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

@Serializable(with = RemoteChallengeRequestSerializer::class)
@StabilityInferred(parameters = 1)
data class RemoteChallengeRequest(
    val threeDS2Token: String = "",
    val transStatus: String = "",
    val transactionId: String = "",
    val threeDSServerTransID: String = "",
    val buyData: RemotePaymentBuyData = RemotePaymentBuyData()
) {
    companion object
}
