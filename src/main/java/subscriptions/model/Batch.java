/*
 * Every call returns the single UpdateSubscriptionResponseSerializer.INSTANCE object, with no
 * other behavior.
 */
package subscriptions.model;

import kotlinx.serialization.KSerializer;

public final class Batch {
    public final KSerializer serializer() {
        return UpdateSubscriptionResponseSerializer.INSTANCE;
    }
}
