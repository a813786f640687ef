// Stand-in of the Adyen 3DS2 SDK's AdyenConfigParameters (see ThreeDS2Service).
package com.adyen.threeds2.util;

import com.adyen.threeds2.parameters.ConfigParameters;

public final class AdyenConfigParameters implements ConfigParameters {
    private AdyenConfigParameters() {
    }

    public static final class Builder {
        /**
         * The SDK's builder keeps these values; this stub drops all three.
         */
        public Builder(String directoryServerId, String directoryServerPublicKey,
                       String directoryServerRootCertificates) {
            if (directoryServerId == null || directoryServerPublicKey == null) {
                throw new IllegalArgumentException("Directory server id and public key are required");
            }
        }

        public ConfigParameters build() {
            return new AdyenConfigParameters();
        }
    }
}
