package net.garrobex.plugins;

import logging.PluginLogger;

import logsetup.LoggerLookup;

public abstract class DefaultTransformersKeys {
    /**
     * Logger named after the defaultTransformers plugin, created once at class load.
     */
    public static final PluginLogger pluginKey = LoggerLookup.forName("io.ktor.client.plugins.defaultTransformers");
}
