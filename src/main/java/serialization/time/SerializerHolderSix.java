package serialization.time;

import serialization.core.ConverterResult;
import serializers.DurationSerializer;

public final class SerializerHolderSix {

    /**
     * Returns the shared DurationSerializer instance. No new serializer is made per call.
     */
    public final ConverterResult serializer() {
        return DurationSerializer.instance;
    }
}
