package net.garrobex.plugins;

import content.BinaryContent;

import http.MediaType;
import http.MediaTypes;

public final class ByteArrayContent extends BinaryContent {
    public final Object bytes;
    public final MediaType contentType;
    public final long contentLength;

    /**
     * bytes must be a byte array. Anything else throws ClassCastException here, and null throws
     * NullPointerException.
     */
    public ByteArrayContent(MediaType contentType, Object bytes) {
        this.bytes = bytes;
        // A null content type falls back to MediaTypes.BINARY.
        if (contentType == null) {
            MediaType generic = MediaTypes.GENERIC;
            contentType = MediaTypes.BINARY;
        }
        this.contentType = contentType;
        // The length is taken once at construction from the array.
        this.contentLength = ((byte[]) bytes).length;
    }

    @Override
    public final Long getLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType getContentType() {
        return this.contentType;
    }

    @Override
    public final byte[] getBytes() {
        return (byte[]) this.bytes;
    }
}
