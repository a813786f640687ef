package net.garrobex.plugins;

import httprequest.RequestBuilder;

import kotlin.coroutines.Continuation;

public interface PluginInstaller {
    /**
     * Takes a Continuation, so it may return the coroutine suspension marker instead of a result.
     */
    Object install(RequestBuilder scope, Continuation continuation);
}
