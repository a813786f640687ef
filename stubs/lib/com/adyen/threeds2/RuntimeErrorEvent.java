// Stand-in of the Adyen 3DS2 SDK's RuntimeErrorEvent (see ThreeDS2Service).
package com.adyen.threeds2;

public final class RuntimeErrorEvent {
}
