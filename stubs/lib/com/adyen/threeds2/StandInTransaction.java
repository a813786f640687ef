// Stand-in transaction of the Adyen 3DS2 SDK (see ThreeDS2Service): real random ids and a real
// P-256 ephemeral public key as a JWK; the challenge completes at once with status "Y".
package com.adyen.threeds2;

import android.app.Activity;
import android.util.Base64;

import com.adyen.threeds2.parameters.ChallengeParameters;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.UUID;

final class StandInTransaction implements Transaction {
    private final AuthenticationRequestParameters parameters;

    StandInTransaction(String messageVersion) {
        String sdkTransactionId = UUID.randomUUID().toString();
        // Fixed and unencrypted, unlike the SDK's device data, which it gathers from the device
        // and encrypts.
        String deviceData = Base64.encodeToString(
                ("{\"DV\":\"1.1\",\"DD\":{\"C001\":\"Android\"}}").getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP | Base64.URL_SAFE);
        parameters = new AuthenticationRequestParameters(UUID.randomUUID().toString(), deviceData,
                ephemeralKeyJwk(), "ADYEN-STAND-IN", sdkTransactionId, messageVersion);
    }

    private static String ephemeralKeyJwk() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            ECPublicKey key = (ECPublicKey) generator.generateKeyPair().getPublic();
            return "{\"kty\":\"EC\",\"crv\":\"P-256\",\"x\":\"" + coordinate(key.getW().getAffineX())
                    + "\",\"y\":\"" + coordinate(key.getW().getAffineY()) + "\"}";
        } catch (Exception e) {
            throw new IllegalStateException("Unable to create the ephemeral key", e);
        }
    }

    private static String coordinate(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] fixed = new byte[32];
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, fixed, 32 - length, length);
        return Base64.encodeToString(fixed, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
    }

    @Override
    public AuthenticationRequestParameters getAuthenticationRequestParameters() {
        return parameters;
    }

    /**
     * Activity and timeout are ignored and no challenge screen appears: the receiver hears before
     * this returns, unlike the SDK, which reports once the challenge ends.
     */
    @Override
    public void doChallenge(Activity activity, ChallengeParameters challengeParameters,
                            ChallengeStatusReceiver receiver, int timeOut) {
        if (challengeParameters.get3DSServerTransactionID() == null) {
            receiver.runtimeError(new RuntimeErrorEvent());
            return;
        }
        receiver.completed(new CompletionEvent(parameters.getSDKTransactionID(), "Y"));
    }
}
