/*
 * Suspending contract: install receives a request builder and a continuation.
 */
package net.garrobex.plugins;

import io.ktor.client.request.HttpRequestBuilder;

import kotlin.coroutines.Continuation;

public interface PluginInstaller {
    Object install(HttpRequestBuilder scope, Continuation continuation);
}
