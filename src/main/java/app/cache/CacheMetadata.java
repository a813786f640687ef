package app.cache;

/**
 * The feature flags of a cached settings entry (CacheEntry), as Crashlytics' settings
 * FeatureFlagData: whether reports, ANRs and build ids are collected.
 */
public final class CacheMetadata {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public CacheMetadata(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
