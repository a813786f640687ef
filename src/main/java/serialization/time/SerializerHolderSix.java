package serialization.time;

import kotlinx.serialization.KSerializer;
import kotlin.time.Duration;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class SerializerHolderSix {

    /**
     * Returns the shared Duration serializer instance. No new serializer is made per call.
     */
    public final KSerializer serializer() {
        return BuiltinSerializersKt.serializer(Duration.Companion);
    }
}
