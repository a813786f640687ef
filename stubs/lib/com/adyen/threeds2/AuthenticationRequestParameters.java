// Stand-in of the Adyen 3DS2 SDK's AuthenticationRequestParameters (see ThreeDS2Service).
package com.adyen.threeds2;

public final class AuthenticationRequestParameters {
    private final String sdkAppId;
    private final String deviceData;
    private final String sdkEphemeralPublicKey;
    private final String sdkReferenceNumber;
    private final String sdkTransactionId;
    private final String messageVersion;

    public AuthenticationRequestParameters(String sdkAppId, String deviceData, String sdkEphemeralPublicKey,
                                           String sdkReferenceNumber, String sdkTransactionId,
                                           String messageVersion) {
        this.sdkAppId = sdkAppId;
        this.deviceData = deviceData;
        this.sdkEphemeralPublicKey = sdkEphemeralPublicKey;
        this.sdkReferenceNumber = sdkReferenceNumber;
        this.sdkTransactionId = sdkTransactionId;
        this.messageVersion = messageVersion;
    }

    public String getSDKAppID() { return sdkAppId; }

    public String getDeviceData() { return deviceData; }

    public String getSDKEphemeralPublicKey() { return sdkEphemeralPublicKey; }

    public String getSDKReferenceNumber() { return sdkReferenceNumber; }

    public String getSDKTransactionID() { return sdkTransactionId; }

    public String getMessageVersion() { return messageVersion; }
}
