package serialization.time;

public final class SerializerHolderFour {

    /**
     * Returns the shared LocalDateTimeSerializer instance. No new serializer is made per call.
     */
    public final serialization.core.ConverterResult serializer() {
        return serializers.LocalDateTimeSerializer.instance;
    }
}
