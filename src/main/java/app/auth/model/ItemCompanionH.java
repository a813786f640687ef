package app.auth.model;

import serial.ConverterResult;

public final class ItemCompanionH {
    /**
     * Always returns the shared RemoteRegisterRequestSerializer singleton, never a new instance.
     */
    public final ConverterResult serializer() {
        return RemoteRegisterRequestSerializer.INSTANCE;
    }
}
