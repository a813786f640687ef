package app.routes;

import kotlin.jvm.functions.Function2;

/**
 * The restart callback that some routes register under this name: the same kinds as
 * RouteContentUpdater (2 MoreMenuRoute, 3 ProfileCreditsRoute, 11 SegmentsRoute, 12 and 13
 * StaticPageRoute), so it hands each call on to it.
 */
public final class InitialRouteRestartUpdate implements Function2 {

    private final RouteContentUpdater updater;

    /** Arguments are (flags, kind), as for RouteContentUpdater. */
    public InitialRouteRestartUpdate(int i, int i1) {
        this.updater = new RouteContentUpdater(i, i1);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        return this.updater.invoke(composer, changed);
    }
}
