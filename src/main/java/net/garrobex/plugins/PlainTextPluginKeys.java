package net.garrobex.plugins;

import flow.collect.PluginSetup;

import logging.PluginLogger;

import logsetup.LoggerLookup;

import plugin.ClientPluginSpec;

import pluginfactory.PluginFactory;

public abstract class PlainTextPluginKeys {
    public static final PluginLogger pluginKey = LoggerLookup.forName("io.ktor.client.plugins.HttpPlainText");
    /**
     * Plugin named "HttpPlainText", configured by CharsetQualityComparatorHolder.INSTANCE.
     */
    public static final ClientPluginSpec plugin = PluginFactory.create("HttpPlainText", CharsetQualityComparatorHolder.INSTANCE, new PluginSetup(15));
}
