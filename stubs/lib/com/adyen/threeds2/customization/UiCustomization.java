// Stand-in of the Adyen 3DS2 SDK's UiCustomization (see ThreeDS2Service): the app passes none.
package com.adyen.threeds2.customization;

public class UiCustomization {
}
