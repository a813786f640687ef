package app.homepage;

import androidx.compose.runtime.Composer;

/** The name under which the Java dispatch lambdas call the TravelSectionFooter composable. */
public final class TravelSectionFooter {

    private TravelSectionFooter() {
    }

    public static void Content(Composer composer, int changed) {
        TravelSectionFooterKt.TravelSectionFooter(composer, changed);
    }
}
