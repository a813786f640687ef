/*
 * Returns the shared LocalDateTimeSerializer instance, the same object on every call.
 */
package serialization.time;

public final class SerializerHolderFour {

    public final kotlinx.serialization.KSerializer serializer() {
        return serializers.LocalDateTimeSerializer.INSTANCE;
    }
}
