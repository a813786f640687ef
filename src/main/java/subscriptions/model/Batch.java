package subscriptions.model;

import serialization.ConverterResult;

public final class Batch {
    /**
     * Returns the static UpdateSubscriptionResponseSerializer field, with no per-call allocation.
     */
    public final ConverterResult serializer() {
        return UpdateSubscriptionResponseSerializer.INSTANCE;
    }
}
