package app.routes;

import androidx.compose.runtime.Composer;

/** The names under which the Java route tables call the DealDetailRoute composable. */
public final class DealDetailRoute {

    private DealDetailRoute() {
    }

    public static void Content(Composer composer, int changed) {
        DealDetailRouteKt.DealDetailRoute(composer, changed);
    }

    public static void DealDetailRouteContent(Composer composer, int changed) {
        DealDetailRouteKt.DealDetailRoute(composer, changed);
    }
}
