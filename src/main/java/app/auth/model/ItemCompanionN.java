package app.auth.model;

import serial.ConverterResult;

public final class ItemCompanionN {
    /**
     * Always returns the shared RemoteSocialRequestDataSerializer singleton, never a new instance.
     */
    public final ConverterResult serializer() {
        return RemoteSocialRequestDataSerializer.INSTANCE;
    }
}
