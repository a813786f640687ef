/*
 * Groups the 3-D Secure 2 setup values for one payment, each kept as a string.
 */
package payments.model

data class PaymentThreeDS2(
    val threeDSDirectoryServerId: String,
    val threeDSMethodData: String,
    val threeDSMethodURL: String,
    val threeDSPublicKey: String,
    val threeDSServerTransID: String,
    val directoryServerRootCertificate: String,
    val messageVersion: String,
)
