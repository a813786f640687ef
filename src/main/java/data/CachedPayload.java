package data;

/**
 * The session limits of a cached settings entry (app.cache.CacheEntry), as Crashlytics' settings
 * SessionData: how many custom exception events and complete sessions are kept.
 */
public final class CachedPayload {
    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;

    public CachedPayload(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
    }
}
