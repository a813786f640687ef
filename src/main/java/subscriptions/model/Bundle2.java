package subscriptions.model;

import serialization.ConverterResult;

public final class Bundle2 {
    /**
     * Returns the static RemoteSubscriptionTokenRequestSerializer field, with no per-call
     * allocation.
     */
    public final ConverterResult serializer() {
        return RemoteSubscriptionTokenRequestSerializer.INSTANCE;
    }
}
