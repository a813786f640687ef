/*
 * Returns the serializer held by RemoteRegisterRequest's companion, for callers that need that
 * type's KSerializer.
 */
package app.auth.model;

import kotlinx.serialization.KSerializer;

public final class ItemCompanionH {
    public final KSerializer serializer() {
        return RemoteRegisterRequest.Companion.serializer();
    }
}
