package payments.model

import kotlinx.serialization.KSerializer

/**
 * RemotePaymentBuyData is a plain @Serializable class, so its serializer is the plugin's, under the
 * name RemoteFingerPrintRequestSerializer uses.
 */
object RemotePaymentBuyDataSerializer : KSerializer<RemotePaymentBuyData> by RemotePaymentBuyData.serializer()
