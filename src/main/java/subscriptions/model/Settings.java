package subscriptions.model;

import serialization.ConverterResult;

public final class Settings {
    /**
     * Returns the static UpdateSubscriptionRequestSerializer field, with no per-call allocation.
     */
    public final ConverterResult serializer() {
        return UpdateSubscriptionRequestSerializer.instance;
    }
}
