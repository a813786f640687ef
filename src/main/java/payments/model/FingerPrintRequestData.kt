/*
 * Holds the five SDK-side strings that a FingerPrintRequest carries as appsRequestData.
 */
package payments.model

data class FingerPrintRequestData (
        val sdkAppID: String,
        val sdkEncData: String,
        val sdkEphemPubKey: String,
        val sdkReferenceNumber: String,
        val sdkTransID: String)
