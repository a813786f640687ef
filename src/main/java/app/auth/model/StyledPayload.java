/*
 * Holds a versioned message with body, label, title and url text, and encodes it through
 * RemoteUpdateVersionSerializer rather than a generated serializer.
 */
package app.auth.model;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.Serializable;

@Serializable(with = RemoteUpdateVersionSerializer.class)
@StabilityInferred(parameters = 0)
public final class StyledPayload {
    /**
     * Its serializer() returns the same serializer that the annotation names.
     */
    public static final StyledPayloadCompanion Companion = new StyledPayloadCompanion();
    public int version;
    public String body;
    public String label;
    public String title;
    public String url;
}
