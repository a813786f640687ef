package net.garrobex.plugins;

import attrs.TypedKey;

import client.ClientInstance;

import kotlin.jvm.functions.Function1;

/**
 * prepare builds a plugin's configuration from a block, install attaches it to a client, and
 * getKey identifies it.
 */
public interface ClientPlugin {
    void install(Object plugin, ClientInstance client);

    Object prepare(Function1 block);

    TypedKey getKey();
}
