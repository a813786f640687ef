/*
 * Every call returns the single RemoteSubscriptionTokenResponseSerializer.INSTANCE object, with no
 * other behavior.
 */
package subscriptions.model;

import kotlinx.serialization.KSerializer;

public final class Frame {
    public final KSerializer serializer() {
        return RemoteSubscriptionTokenResponseSerializer.INSTANCE;
    }
}
