// Stand-in for a class of the Adyen 3-D Secure 2 SDK under its obfuscated name (no registry serves the
// SDK; see com.adyen.threeds2). Only its static b is here, called by app.messaging.DispatchRunnable's
// kind 4, an SDK runnable merged there by the shrinker that the app never posts. What the SDK does in
// b is not known, so the stand-in does nothing.
package atd.d;

import java.lang.ref.WeakReference;

public class getSDKEphemeralPublicKey {
    public static void b(getSDKEphemeralPublicKey owner, String value, WeakReference<?> reference) {
    }
}
