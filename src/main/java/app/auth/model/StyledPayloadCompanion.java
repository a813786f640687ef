package app.auth.model;

import serial.ConverterResult;

public final class StyledPayloadCompanion {
    /**
     * Always returns the shared RemoteUpdateVersionSerializer singleton, never a new instance.
     */
    public final ConverterResult serializer() {
        return RemoteUpdateVersionSerializer.INSTANCE;
    }
}
