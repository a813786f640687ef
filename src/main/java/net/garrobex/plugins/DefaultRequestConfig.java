package net.garrobex.plugins;

import io.ktor.util.AttributeKey;

import io.ktor.util.reflect.TypeInfo;

import io.ktor.client.plugins.DefaultRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

/**
 * Wraps a Function1 block under the key "DefaultRequest". The shared plugin is
 * DefaultRequest.Plugin.
 */
public final class DefaultRequestConfig {
    public static final DefaultRequest.Plugin plugin = DefaultRequest.Plugin;
    public static final AttributeKey key;
    public final Function1 block;

    static {
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(DefaultRequestConfig.class);
        KType type = null;
        try {
            type = Reflection.typeOf(DefaultRequestConfig.class);
        } catch (Throwable e) {
            // The type stays null when it cannot be resolved.
        }
        TypeInfo descriptor = new TypeInfo(kotlinClass, type);
        key = new AttributeKey("DefaultRequest", descriptor);
    }

    /**
     * The block is stored as given, and null is not rejected.
     */
    public DefaultRequestConfig(Function1 block) {
        this.block = block;
    }
}
