/*
 * Every call returns the single RemoteSubscriptionsSerializer.INSTANCE object, with no other
 * behavior.
 */
package subscriptions.model;

import kotlinx.serialization.KSerializer;

public final class Snapshot {
    public final KSerializer serializer() {
        return RemoteSubscriptionsSerializer.INSTANCE;
    }
}
