/*
 * Holds a logger named for the DefaultRequest client plugin, created once when the class
 * initializes.
 */
package net.garrobex.plugins;

import io.ktor.util.logging.KtorSimpleLoggerJvmKt;

import org.slf4j.Logger;

public abstract class DefaultRequestKeys {
    public static final Logger pluginKey = KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.DefaultRequest");
}
