// Stand-in of the Adyen 3DS2 SDK's ConfigParameters (see ThreeDS2Service).
package com.adyen.threeds2.parameters;

public interface ConfigParameters {
}
