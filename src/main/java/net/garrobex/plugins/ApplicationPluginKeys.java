package net.garrobex.plugins;

import io.ktor.util.AttributeKey;
import io.ktor.util.Attributes;

import io.ktor.util.reflect.TypeInfo;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public abstract class ApplicationPluginKeys {
    /**
     * Key named "ApplicationPluginRegistry" for an Attributes value.
     */
    public static final AttributeKey pluginKey;

    static {
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(Attributes.class);
        KType type = null;
        try {
            type = Reflection.typeOf(Attributes.class);
        } catch (Throwable e) {
            // The type stays null when it cannot be resolved.
        }
        // The descriptor keeps the KClass even when the type could not be resolved.
        TypeInfo descriptor = new TypeInfo(kotlinClass, type);
        pluginKey = new AttributeKey("ApplicationPluginRegistry", descriptor);
    }
}
