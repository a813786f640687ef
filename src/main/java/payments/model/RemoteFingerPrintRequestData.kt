/*
 * Holds the five SDK values of a remote fingerprint request as an immutable data class whose
 * encoding and decoding go through RemoteFingerPrintRequestDataSerializer instead of the generated
 * serializer.
 */
package payments.model

import kotlinx.serialization.Serializable

/**
 * Every String field defaults to empty, but sdkEphemPubKey has no default, so calling the primary
 * constructor directly must supply it; for example, seen = 11 sets bits 1, 2 and 8, so sdkTransID
 * becomes empty and sdkEphemPubKey comes from X7.e0_2.g.
 */
@Serializable(with = RemoteFingerPrintRequestDataSerializer::class)
data class RemoteFingerPrintRequestData(
    val sdkAppID: String = "",
    val sdkEncData: String = "",
    val sdkEphemPubKey: Y7.n_2,
    val sdkReferenceNumber: String = "",
    val sdkTransID: String = "",
) {
    // Bits in seen mark the fields present in the decoded input; missing ones take their defaults.
    constructor(seen: Int, sdkAppID: String?, sdkEncData: String?, sdkEphemPubKey: Y7.n_2?, sdkReferenceNumber: String?, sdkTransID: String?) : this(
        if ((seen and 1) == 0) "" else sdkAppID!!,
        if ((seen and 2) == 0) "" else sdkEncData!!,
        if ((seen and 4) == 0) X7.e0_2.g(seen, 0x4, RemoteFingerPrintRequestDataSerializer.descriptor) else sdkEphemPubKey!!,
        if ((seen and 8) == 0) "" else sdkReferenceNumber!!,
        if ((seen and 16) == 0) "" else sdkTransID!!,
    )

    companion object
}
