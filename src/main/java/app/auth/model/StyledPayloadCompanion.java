/*
 * Returns the RemoteUpdateVersionSerializer singleton, the serializer that StyledPayload's
 * annotation names.
 */
package app.auth.model;

import kotlinx.serialization.KSerializer;

public final class StyledPayloadCompanion {
    public final KSerializer serializer() {
        return RemoteUpdateVersionSerializer.INSTANCE;
    }
}
