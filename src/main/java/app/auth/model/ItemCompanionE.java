package app.auth.model;

import serial.ConverterResult;

public final class ItemCompanionE {
    /**
     * Always returns the shared RemoteLoginRequestSerializer singleton, never a new instance.
     */
    public final ConverterResult serializer() {
        return RemoteLoginRequestSerializer.INSTANCE;
    }
}
