// Stand-in of the Adyen 3DS2 SDK's Transaction (see ThreeDS2Service).
package com.adyen.threeds2;

import android.app.Activity;

import com.adyen.threeds2.parameters.ChallengeParameters;

public interface Transaction {
    AuthenticationRequestParameters getAuthenticationRequestParameters();

    void doChallenge(Activity activity, ChallengeParameters challengeParameters,
                     ChallengeStatusReceiver receiver, int timeOut);
}
