package net.garrobex.plugins;

import attrs.AttributeMap;
import attrs.TypedKey;

import reflection.TypeDescriptor;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public abstract class ApplicationPluginKeys {
    /**
     * Key named "ApplicationPluginRegistry" for an AttributeMap value.
     */
    public static final TypedKey pluginKey;

    static {
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(AttributeMap.class);
        KType type = null;
        try {
            type = Reflection.typeOf(AttributeMap.class);
        } catch (Throwable e) {
            // The type stays null when it cannot be resolved.
        }
        // The descriptor keeps the KClass even when the type could not be resolved.
        TypeDescriptor descriptor = new TypeDescriptor(kotlinClass, type);
        pluginKey = new TypedKey("ApplicationPluginRegistry", descriptor);
    }
}
