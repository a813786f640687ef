/*
 * Three cache choices: use the cache, skip the lookup, or ignore expiration.
 */
package app.cache;

public enum CachePolicy {
    USE_CACHE,
    SKIP_CACHE_LOOKUP,
    IGNORE_CACHE_EXPIRATION
}
