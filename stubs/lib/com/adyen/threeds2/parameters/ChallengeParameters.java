// Stand-in of the Adyen 3DS2 SDK's ChallengeParameters (see ThreeDS2Service).
package com.adyen.threeds2.parameters;

public class ChallengeParameters {
    private String threeDSServerTransactionId;
    private String acsTransactionId;
    private String acsRefNumber;
    private String acsSignedContent;
    private String threeDSRequestorAppUrl;

    public void set3DSServerTransactionID(String value) { threeDSServerTransactionId = value; }

    public String get3DSServerTransactionID() { return threeDSServerTransactionId; }

    /**
     * Stored only: the stub has no getters for these, unlike the SDK's class.
     */
    public void setAcsTransactionID(String value) { acsTransactionId = value; }

    public void setAcsRefNumber(String value) { acsRefNumber = value; }

    public void setAcsSignedContent(String value) { acsSignedContent = value; }

    public void setThreeDSRequestorAppURL(String value) { threeDSRequestorAppUrl = value; }
}
