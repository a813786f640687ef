package app.auth.model;

import serial.ConverterResult;

public final class ItemCompanionB {
    /**
     * Always returns the shared RemoteAuthResponseSerializer singleton, never a new instance.
     */
    public final ConverterResult serializer() {
        return RemoteAuthResponseSerializer.INSTANCE;
    }
}
