/*
 * Returns the serializer held by RemoteAuthResponse's companion, for callers that need that type's
 * KSerializer.
 */
package app.auth.model;

import kotlinx.serialization.KSerializer;

public final class ItemCompanionB {
    public final KSerializer serializer() {
        return RemoteAuthResponse.Companion.serializer();
    }
}
