/*
 * HTTP message builder holding a fresh headers builder, a URL builder and an attribute map; only
 * the headers are exposed through the interface.
 */
package net.garrobex.plugins;

import io.ktor.http.HeadersBuilder;
import io.ktor.http.HttpMessageBuilder;
import io.ktor.http.URLBuilder;
import io.ktor.util.Attributes;
import io.ktor.util.AttributesJvmKt;

public final class ClientContext implements HttpMessageBuilder {
    public final HeadersBuilder headers;
    public final URLBuilder cookies;
    public final Attributes attributes;

    public ClientContext() {
        super();
        HeadersBuilder headerBuilder = new HeadersBuilder();
        this.headers = headerBuilder;
        this.cookies = new URLBuilder();
        // Passing true asks for a concurrent attribute map, so it can be shared across coroutines.
        this.attributes = AttributesJvmKt.Attributes(true);
    }

    @Override
    public final HeadersBuilder getHeaders() {
        return this.headers;
    }
}
