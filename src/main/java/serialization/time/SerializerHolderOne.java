package serialization.time;

import serialization.core.ConverterResult;
import serializers.ZoneOffsetSerializer;

public final class SerializerHolderOne {

    /**
     * Returns the shared ZoneOffsetSerializer instance. No new serializer is made per call.
     */
    public final ConverterResult serializer() {
        return ZoneOffsetSerializer.instance;
    }
}
