package net.garrobex.plugins;

import logging.PluginLogger;

import logsetup.LoggerLookup;

public abstract class DefaultRequestKeys {
    /**
     * Logger named after the DefaultRequest plugin, created once at class load.
     */
    public static final PluginLogger pluginKey = LoggerLookup.forName("io.ktor.client.plugins.DefaultRequest");
}
