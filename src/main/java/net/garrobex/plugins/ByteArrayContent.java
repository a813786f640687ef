/*
 * Outgoing HTTP body that serves a stored byte array, reporting its content type and a length
 * fixed when it is built.
 */
package net.garrobex.plugins;

import io.ktor.http.ContentType;
import io.ktor.http.content.OutgoingContent;

public final class ByteArrayContent extends OutgoingContent.ByteArrayContent {
    public final Object bytes;
    public final ContentType contentType;
    public final long contentLength;

    public ByteArrayContent(ContentType contentType, Object bytes) {
        this.bytes = bytes;
        // A null content type falls back to application/octet-stream.
        if (contentType == null) {
            ContentType.Application generic = ContentType.Application.INSTANCE;
            contentType = ContentType.Application.INSTANCE.getOctetStream();
        }
        this.contentType = contentType;
        // The cast runs at construction, so a non-byte[] argument throws ClassCastException and a
        // null one throws NullPointerException before the body is used.
        this.contentLength = ((byte[]) bytes).length;
    }

    @Override
    public final Long getContentLength() {
        return this.contentLength;
    }

    @Override
    public final ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public final byte[] bytes() {
        return (byte[]) this.bytes;
    }
}
