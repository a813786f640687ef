package subscriptions.model;

import serialization.ConverterResult;

public final class Frame {
    /**
     * Returns the static RemoteSubscriptionTokenResponseSerializer field, with no per-call
     * allocation.
     */
    public final ConverterResult serializer() {
        return RemoteSubscriptionTokenResponseSerializer.INSTANCE;
    }
}
