/*
 * Delegates to serializer() on SubscriptionsResponse's companion, holding no state of its own.
 */
package subscriptions.model;

import kotlinx.serialization.KSerializer;

public final class Token {
    public final KSerializer serializer() {
        return SubscriptionsResponse.Companion.serializer();
    }
}
