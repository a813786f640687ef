/*
 * Plugin contract: prepare builds a plugin from a configuration block, install attaches it to a
 * client, and getKey identifies it.
 */
package net.garrobex.plugins;

import io.ktor.client.HttpClient;
import io.ktor.util.AttributeKey;

import kotlin.jvm.functions.Function1;

public interface ClientPlugin {
    void install(Object plugin, HttpClient client);

    Object prepare(Function1 block);

    AttributeKey getKey();
}
