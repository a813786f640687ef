package app.config;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
    /**
     * Always returns the shared GMTDate serializer singleton, never a new instance.
     */
    public final KSerializer<GMTDate> serializer() {
        return GMTDate.Companion.serializer();
    }
}
