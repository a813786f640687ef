/*
 * Composable lambda that shows one point on a map. It wraps the captured latitude and longitude in
 * a DealCoordinate and passes that to dealMap. The body is skipped when Compose reports no change
 * and the composer can skip.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.dealdetail.ui.DealMapKt;
import app.deal2.DealCoordinate;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GoogleMapsLambda implements Function2 {
    public final double latitude;
    public final double longitude;

    /**
     * Both values are stored as given, and nothing checks their range.
     */
    public GoogleMapsLambda(double j, double j2) {
        this.latitude = j;
        this.longitude = j2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $dirty = ((Number) obj2).intValue();
        if (($dirty & 3) == 2) {
            if ($composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-96392502, $dirty, -1, "com.gogroopie.m.android.routes.GoogleMapsRoute.<anonymous> (GoogleMapsRoute.kt:34)");
        }
        // Only the two coordinates come from this lambda; the other DealCoordinate arguments are
        // fixed here.
        DealMapKt.dealMap(new DealCoordinate(null, null, this.latitude, this.longitude, 51), $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
