/*
 * Holds the SerializerRegistry read from RegistryHolder once, when this class is first
 * initialised.
 */
package serialization.time;

import serialization.format.RegistryHolder;
import serialization.format.SerializerRegistry;

public abstract class DefaultHolder {

    public static final SerializerRegistry defaultConfig;

    static {
        defaultConfig = (SerializerRegistry) RegistryHolder.registry.getValue();
    }
}
