/*
 * Returns the shared LocalDateSerializer instance, the same object on every call.
 */
package serialization.time;

import kotlinx.serialization.KSerializer;
import serializers.LocalDateSerializer;

public final class SerializerHolderThree {

    public final KSerializer serializer() {
        return LocalDateSerializer.INSTANCE;
    }
}
