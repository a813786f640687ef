package subscriptions.model;

import serialization.ConverterResult;

public final class Record {
    /**
     * Hands out the static JoinResponseSerializer field instead of building one.
     */
    public final ConverterResult serializer() {
        return JoinResponseSerializer.INSTANCE;
    }
}
