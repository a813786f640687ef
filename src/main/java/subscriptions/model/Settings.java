/*
 * Delegates to serializer() on UpdateSubscriptionRequest's companion, holding no state of its own.
 */
package subscriptions.model;

import kotlinx.serialization.KSerializer;

public final class Settings {
    public final KSerializer serializer() {
        return UpdateSubscriptionRequest.Companion.serializer();
    }
}
