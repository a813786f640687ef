package app.auth.model;

import serial.ConverterResult;

public final class ItemCompanionK {
    /**
     * Always returns the shared RemoteSocialRequestSerializer singleton, never a new instance.
     */
    public final ConverterResult serializer() {
        return RemoteSocialRequestSerializer.INSTANCE;
    }
}
