/*
 * Hands out the shared RemoteSocialRequestDataSerializer singleton rather than building a new
 * serializer.
 */
package app.auth.model;

import kotlinx.serialization.KSerializer;

public final class ItemCompanionN {
    public final KSerializer serializer() {
        return RemoteSocialRequestDataSerializer.INSTANCE;
    }
}
