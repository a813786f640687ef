/*
 * Returns the serializer held by RemoteSocialRequest's companion, for callers that need that
 * type's KSerializer.
 */
package app.auth.model;

import kotlinx.serialization.KSerializer;

public final class ItemCompanionK {
    public final KSerializer serializer() {
        return RemoteSocialRequest.Companion.serializer();
    }
}
