/*
 * Read-only request view built from a RequestBuilder. The constructor takes the builder's state
 * and attributes, builds its URL and wraps its content values in a new ValueMapImpl. Getters
 * return these captured values, while asking for the coroutine context always throws
 * IllegalStateException.
 */
package net.garrobex.plugins;

import attrs.AttributeMap;

import call.ClientCall;

import http.HttpUrl2;
import http.TextHolder;
import http.ValueMap;
import http.ValueMapImpl;

import httprequest.RequestBuilder;
import httprequest.RequestView;

import kotlin.coroutines.CoroutineContext;

public final class HttpRequestCall implements RequestView {
    public final TextHolder callState;
    public final HttpUrl2 responseHolder;
    public final AttributeMap attributes;
    public final ValueMapImpl body;

    public HttpRequestCall(RequestBuilder context) {
        this.callState = context.state;
        this.responseHolder = context.urlBuilder.build();
        this.attributes = context.attributes;
        this.body = new ValueMapImpl(context.content.values);
    }

    @Override
    public final AttributeMap getAttributes() {
        return this.attributes;
    }

    @Override
    public final ValueMap getBody() {
        return this.body;
    }

    /**
     * Always throws, and is declared to return ClientCall so it can sit where a call is expected.
     */
    public final ClientCall throwNotInitialized() {
        throw new IllegalStateException("Call is not initialized".toString());
    }

    @Override
    public final HttpUrl2 getResponse() {
        return this.responseHolder;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        throwNotInitialized();
        // Never reached, since the line above always throws; it only lets the method end without a
        // return value.
        throw null;
    }

    @Override
    public final TextHolder getRequest() {
        return this.callState;
    }
}
