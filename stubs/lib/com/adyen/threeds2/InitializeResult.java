// Stand-in of the Adyen 3DS2 SDK's InitializeResult (see ThreeDS2Service).
package com.adyen.threeds2;

public abstract class InitializeResult {
    public static final class Success extends InitializeResult {
    }

    public static final class Failure extends InitializeResult {
    }
}
