/*
 * Serializable payment transaction. Every property has a default, so any of them may be missing
 * from the decoded input.
 */
package payments.model

import kotlinx.serialization.Serializable

@Serializable
data class RemotePaymentTransaction (val targetUrl: String = "",
                                     val buyData: RemotePaymentBuyData = RemotePaymentBuyData(),
                                     val formData: Map<String, String> = mapOf(),
                                     val threeDS2: RemotePaymentThreeDS2 = RemotePaymentThreeDS2())
