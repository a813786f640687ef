package net.garrobex.plugins;

import attrs.AttributeMap;

import http.CookieList;
import http.HeaderMapBuilder;
import http.MessageBuilder;

/**
 * Each instance gets its own new header builder, cookie list and attribute map. getHeaders returns
 * that same builder, so edits made through it stick.
 */
public final class ClientContext implements MessageBuilder {
    public final HeaderMapBuilder headers;
    public final CookieList cookies;
    public final AttributeMap attributes;

    public ClientContext() {
        super();
        HeaderMapBuilder headerBuilder = new HeaderMapBuilder();
        this.headers = headerBuilder;
        this.cookies = new CookieList();
        this.attributes = new AttributeMap();
    }

    @Override
    public final HeaderMapBuilder getHeaders() {
        return this.headers;
    }
}
