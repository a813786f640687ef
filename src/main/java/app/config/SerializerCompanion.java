package app.config;

import serial.ConverterResult;

public final class SerializerCompanion {
    /**
     * Always returns the shared ConfigSerializer singleton, never a new instance.
     */
    public final ConverterResult serializer() {
        return ConfigSerializer.INSTANCE;
    }
}
