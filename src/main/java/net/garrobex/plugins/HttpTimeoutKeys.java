package net.garrobex.plugins;

import io.ktor.client.plugins.HttpTimeoutKt;
import io.ktor.util.logging.KtorSimpleLoggerJvmKt;

import org.slf4j.Logger;

public abstract class HttpTimeoutKeys {
    public static final Logger pluginKey;

    static {
        pluginKey = KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.HttpTimeout");
        // Loads the "HttpTimeout" plugin during class initialization, after the logger is set.
        HttpTimeoutKt.getHttpTimeout();
    }
}
