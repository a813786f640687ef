/*
 * Every call returns the single JoinRequestSerializer.INSTANCE object, with no other behavior.
 */
package subscriptions.model;

import kotlinx.serialization.KSerializer;

public final class Envelope {
    public final KSerializer serializer() {
        return JoinRequestSerializer.INSTANCE;
    }
}
