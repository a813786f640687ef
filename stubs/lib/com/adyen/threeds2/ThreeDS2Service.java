// Stand-in of the Adyen 3DS2 SDK (com.adyen.threeds:adyen-3ds2), which no registry serves in the
// version the app uses: only the members the app calls. It runs no real 3-D Secure: initialisation
// succeeds, a transaction gives device data and a fresh EC ephemeral key, and a challenge completes
// at once with the status the SDK would report for an authenticated shopper ("Y").
package com.adyen.threeds2;

import android.content.Context;

import com.adyen.threeds2.customization.UiCustomization;
import com.adyen.threeds2.parameters.ConfigParameters;

public interface ThreeDS2Service {
    ThreeDS2Service INSTANCE = new StandInService();

    InitializeResult initialize(Context context, ConfigParameters configParameters, String locale,
                                UiCustomization uiCustomization);

    TransactionResult createTransaction(String directoryServerID, String messageVersion);

    final class StandInService implements ThreeDS2Service {
        private ConfigParameters config;

        @Override
        public InitializeResult initialize(Context context, ConfigParameters configParameters, String locale,
                                           UiCustomization uiCustomization) {
            if (configParameters == null) return new InitializeResult.Failure();
            config = configParameters;
            return new InitializeResult.Success();
        }

        @Override
        public TransactionResult createTransaction(String directoryServerID, String messageVersion) {
            if (config == null) return new TransactionResult.Failure();
            return new TransactionResult.Success(new StandInTransaction(messageVersion));
        }
    }
}
