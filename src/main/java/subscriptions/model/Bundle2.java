/*
 * Every call returns the single RemoteSubscriptionTokenRequestSerializer.INSTANCE object, with no
 * other behavior.
 */
package subscriptions.model;

import kotlinx.serialization.KSerializer;

public final class Bundle2 {
    public final KSerializer serializer() {
        return RemoteSubscriptionTokenRequestSerializer.INSTANCE;
    }
}
