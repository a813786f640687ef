package subscriptions.model;

import serialization.ConverterResult;

public final class Snapshot {
    /**
     * Returns the static RemoteSubscriptionsSerializer field, with no per-call allocation.
     */
    public final ConverterResult serializer() {
        return RemoteSubscriptionsSerializer.INSTANCE;
    }
}
