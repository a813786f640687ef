/*
 * Holds a logger named for the HttpPlainText client plugin and a reference to that plugin, both
 * read once during class initialization, logger first.
 */
package net.garrobex.plugins;

import io.ktor.client.plugins.HttpPlainTextKt;
import io.ktor.util.logging.KtorSimpleLoggerJvmKt;

import org.slf4j.Logger;

public abstract class PlainTextPluginKeys {
    public static final Logger pluginKey = KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.HttpPlainText");
    /**
     * Plugin named "HttpPlainText", configured by HttpPlainTextConfig.
     */
    public static final io.ktor.client.plugins.api.ClientPlugin plugin = HttpPlainTextKt.getHttpPlainText();
}
