/*
 * Returns the shared InstantSerializer instance, the same object on every call.
 */
package serialization.time;

import kotlinx.serialization.KSerializer;
import serializers.InstantSerializer;

public final class SerializerHolderTwo {

    public final KSerializer serializer() {
        return InstantSerializer.INSTANCE;
    }
}
