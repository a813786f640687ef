package net.garrobex.plugins;

import attrs.TypedKey;

import reflection.TypeDescriptor;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

/**
 * Registered under the key "HttpSend". The interceptors list is mutable and keeps the order items
 * are added.
 */
public final class HttpSendKeys {
    public static final PluginKeyProvider plugin = new PluginKeyProvider(8);
    public static final TypedKey key;
    public final ArrayList interceptors = new ArrayList();

    static {
        // Resolves the KClass first. A typeOf failure below leaves only the type null.
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(HttpSendKeys.class);
        KType type = null;
        try {
            type = Reflection.typeOf(HttpSendKeys.class);
        } catch (Throwable e) {
            // The type stays null when it cannot be resolved.
        }
        TypeDescriptor descriptor = new TypeDescriptor(kotlinClass, type);
        key = new TypedKey("HttpSend", descriptor);
    }
}
