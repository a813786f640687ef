/*
 * Immutable record of one cached item: when it was stored, its payload and metadata, and numeric
 * weight, bias and count values, all fixed by the constructor.
 */
package app.cache;

import data.CachedPayload;

public final class CacheEntry {
    public final long timestamp;
    public final CachedPayload payload;
    public final CacheMetadata metadata;
    public final double weight;
    public final double bias;
    public final int count;

    public CacheEntry(long timestamp, CachedPayload payload, CacheMetadata metadata, double weight, double bias, int count) {
        this.timestamp = timestamp;
        this.payload = payload;
        this.metadata = metadata;
        this.weight = weight;
        this.bias = bias;
        this.count = count;
    }
}
