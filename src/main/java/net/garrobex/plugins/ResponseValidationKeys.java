package net.garrobex.plugins;

import attrs.TypedKey;

import logging.PluginLogger;

import logsetup.LoggerLookup;

import reflection.TypeDescriptor;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public abstract class ResponseValidationKeys {
    /**
     * Unit-typed key, so only whether it is set can carry meaning.
     */
    public static final TypedKey validateMark;
    public static final PluginLogger pluginKey;

    static {
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(Unit.class);
        KType type = null;
        try {
            type = Reflection.typeOf(Unit.class);
        } catch (Throwable e) {
            // The type stays null when it cannot be resolved.
        }
        TypeDescriptor descriptor = new TypeDescriptor(kotlinClass, type);
        validateMark = new TypedKey("ValidateMark", descriptor);
        // Set after the key within the same static initializer.
        pluginKey = LoggerLookup.forName("io.ktor.client.plugins.DefaultResponseValidation");
    }
}
