package serialization.time;

import serialization.core.ConverterResult;
import serializers.LocalTimeSerializer;

public final class SerializerHolderFive {

    /**
     * Returns the shared LocalTimeSerializer instance. No new serializer is made per call.
     */
    public final ConverterResult serializer() {
        return LocalTimeSerializer.instance;
    }
}
