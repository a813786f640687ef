package serialization.time;

import serialization.core.ConverterResult;
import serializers.InstantSerializer;

public final class SerializerHolderTwo {

    /**
     * Returns the shared InstantSerializer instance. No new serializer is made per call.
     */
    public final ConverterResult serializer() {
        return InstantSerializer.instance;
    }
}
