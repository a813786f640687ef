// Stand-in of the Adyen 3DS2 SDK's CompletionEvent (see ThreeDS2Service).
package com.adyen.threeds2;

public final class CompletionEvent {
    private final String sdkTransactionId;
    private final String transactionStatus;

    public CompletionEvent(String sdkTransactionId, String transactionStatus) {
        this.sdkTransactionId = sdkTransactionId;
        this.transactionStatus = transactionStatus;
    }

    public String getSDKTransactionID() { return sdkTransactionId; }

    public String getTransactionStatus() { return transactionStatus; }
}
