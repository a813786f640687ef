package net.garrobex.plugins;

import flow.collect.PluginSetup;

import logging.PluginLogger;

import logsetup.LoggerLookup;

import pluginfactory.PluginFactory;

public abstract class HttpTimeoutKeys {
    public static final PluginLogger pluginKey;

    static {
        pluginKey = LoggerLookup.forName("io.ktor.client.plugins.HttpTimeout");
        // Creates the "HttpTimeout" plugin during class initialization, after the logger is set.
        PluginFactory.create("HttpTimeout", TimeoutConfigFactory.INSTANCE, new PluginSetup(18));
    }
}
