/*
 * Returns the serializer held by RemoteLoginRequest's companion, for callers that need that type's
 * KSerializer.
 */
package app.auth.model;

import kotlinx.serialization.KSerializer;

public final class ItemCompanionE {
    public final KSerializer serializer() {
        return RemoteLoginRequest.Companion.serializer();
    }
}
