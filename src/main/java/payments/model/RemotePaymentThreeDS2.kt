/*
 * Groups the 3-D Secure 2 directory server, method, key, transaction and version strings of a
 * remote payment.
 */
package payments.model

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, kotlinx.serialization can decode input that lacks any of
 * these keys.
 */
@Serializable
data class RemotePaymentThreeDS2(
    val threeDSDirectoryServerId: String = "",
    val threeDSMethodData: String = "",
    val threeDSMethodURL: String = "",
    val threeDSPublicKey: String = "",
    val threeDSServerTransID: String = "",
    val threeDSRootCertificates: String = "",
    val messageVersion: String = ""
)
