/*
 * Builds, once during class initialization, an attribute key named "ValidateMark" whose type info
 * describes Unit, and a logger named for the DefaultResponseValidation plugin. The type info keeps
 * a null KType when reflection cannot resolve one, so the key is still created.
 */
package net.garrobex.plugins;

import io.ktor.util.AttributeKey;

import io.ktor.util.logging.KtorSimpleLoggerJvmKt;

import org.slf4j.Logger;

import io.ktor.util.reflect.TypeInfo;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public abstract class ResponseValidationKeys {
    public static final AttributeKey validateMark;
    public static final Logger pluginKey;

    static {
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(Unit.class);
        KType type = null;
        try {
            type = Reflection.typeOf(Unit.class);
        } catch (Throwable e) {
            // The type stays null when it cannot be resolved.
        }
        TypeInfo descriptor = new TypeInfo(kotlinClass, type);
        validateMark = new AttributeKey("ValidateMark", descriptor);
        pluginKey = KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.DefaultResponseValidation");
    }
}
