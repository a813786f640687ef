package serialization.time;

import serialization.core.ConverterResult;
import serializers.LocalDateSerializer;

public final class SerializerHolderThree {

    /**
     * Returns the shared LocalDateSerializer instance. No new serializer is made per call.
     */
    public final ConverterResult serializer() {
        return LocalDateSerializer.instance;
    }
}
