/*
 * Every call returns the single JoinResponseSerializer.INSTANCE object, with no other behavior.
 */
package subscriptions.model;

import kotlinx.serialization.KSerializer;

public final class Record {
    public final KSerializer serializer() {
        return JoinResponseSerializer.INSTANCE;
    }
}
