// Stand-in of the Adyen 3DS2 SDK's ChallengeStatusReceiver (see ThreeDS2Service).
package com.adyen.threeds2;

public interface ChallengeStatusReceiver {
    void completed(CompletionEvent completionEvent);

    void cancelled();

    void timedout();

    void protocolError(ProtocolErrorEvent protocolErrorEvent);

    void runtimeError(RuntimeErrorEvent runtimeErrorEvent);
}
