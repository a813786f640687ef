package app.threeds

import android.app.Activity
import com.adyen.threeds2.Transaction
import payments.model.FingerPrintRequest

/**
 * One 3-D Secure run of the checkout: the SDK [transaction] made for the fingerprint, where the
 * fingerprint request goes ([onRequest]) and where the challenge's final route goes ([onComplete]).
 */
class ThreeDsSession(val context: Activity) {
    var transaction: Transaction? = null
    var onRequest: ((FingerPrintRequest) -> Unit)? = null
    var onComplete: ((String) -> Unit)? = null
}
