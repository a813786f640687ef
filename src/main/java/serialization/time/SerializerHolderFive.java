/*
 * Returns the shared LocalTimeSerializer instance, the same object on every call.
 */
package serialization.time;

import kotlinx.serialization.KSerializer;
import serializers.LocalTimeSerializer;

public final class SerializerHolderFive {

    public final KSerializer serializer() {
        return LocalTimeSerializer.INSTANCE;
    }
}
