package net.garrobex.plugins;

import attrs.TypedKey;

import reflection.TypeDescriptor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

/**
 * Wraps a Function1 block under the key "DefaultRequest". The shared plugin comes from
 * PluginKeyProvider(6).
 */
public final class DefaultRequestConfig {
    public static final PluginKeyProvider plugin = new PluginKeyProvider(6);
    public static final TypedKey key;
    public final Function1 block;

    static {
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(DefaultRequestConfig.class);
        KType type = null;
        try {
            type = Reflection.typeOf(DefaultRequestConfig.class);
        } catch (Throwable e) {
            // The type stays null when it cannot be resolved.
        }
        TypeDescriptor descriptor = new TypeDescriptor(kotlinClass, type);
        key = new TypedKey("DefaultRequest", descriptor);
    }

    /**
     * The block is stored as given, and null is not rejected.
     */
    public DefaultRequestConfig(Function1 block) {
        this.block = block;
    }
}
