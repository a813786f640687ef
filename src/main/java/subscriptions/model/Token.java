package subscriptions.model;

import serialization.ConverterResult;

public final class Token {
    /**
     * Returns the static SubscriptionsResponseSerializer field, with no per-call allocation.
     */
    public final ConverterResult serializer() {
        return SubscriptionsResponseSerializer.instance;
    }
}
