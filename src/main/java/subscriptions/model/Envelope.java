package subscriptions.model;

import serialization.ConverterResult;

public final class Envelope {
    /**
     * Hands out the static JoinRequestSerializer field instead of building one.
     */
    public final ConverterResult serializer() {
        return JoinRequestSerializer.INSTANCE;
    }
}
