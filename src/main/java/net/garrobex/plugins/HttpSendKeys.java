/*
 * Holds the HttpSend plugin reference, an attribute key named "HttpSend" typed by this class, and
 * a list of interceptors for each instance. The key's type info pairs the Kotlin class with its
 * KType when reflection can produce one, and with null otherwise.
 */
package net.garrobex.plugins;

import io.ktor.util.AttributeKey;

import io.ktor.util.reflect.TypeInfo;

import io.ktor.client.plugins.HttpSend;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class HttpSendKeys {
    public static final HttpSend.Plugin plugin = HttpSend.Plugin;
    public static final AttributeKey key;
    public final ArrayList interceptors = new ArrayList();

    static {
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(HttpSendKeys.class);
        KType type = null;
        try {
            type = Reflection.typeOf(HttpSendKeys.class);
        } catch (Throwable e) {
            // The type stays null when it cannot be resolved.
        }
        TypeInfo descriptor = new TypeInfo(kotlinClass, type);
        key = new AttributeKey("HttpSend", descriptor);
    }
}
