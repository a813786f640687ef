package serialization.time;

import kotlinx.serialization.KSerializer;
import kotlinx.datetime.serializers.UtcOffsetSerializer;

public final class SerializerHolderOne {

    /**
     * Returns the shared UtcOffsetSerializer instance. No new serializer is made per call.
     */
    public final KSerializer serializer() {
        return UtcOffsetSerializer.INSTANCE;
    }
}
