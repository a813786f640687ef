/*
 * Renders the deal list route through two branches of one composable lambda type. The default
 * branch calls LoaderScreen with the repository's deal list state. For its content slot it builds
 * a new DealListLambda with selector 0, passing along the same six captured values. Branch 0
 * queries deals for the segment, the selected filter and the max count, reads two mutable flags
 * and the segment's filters, and passes all of them to DealListScreen.
 */
package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import app.renrovo.DealListScreenKt;
import app.deals.CartState;
import app.payments.ui.StateSetter;
import app.ui.components.LoaderScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.settings.CategoriesState;

public final class DealListLambda implements Function2 {
    /**
     * Branch selector read by invoke: 0 renders the list content, and any other value renders the
     * loader wrapper.
     */
    public final int classId;
    public final CartState repository;
    public final int segmentLocalId;
    public final CategoriesState segments;
    public final int maxCount;
    /**
     * Read as a Boolean on each composition of branch 0 and passed to DealListScreen as its
     * visibility flag.
     */
    public final MutableState filterVisible;
    /**
     * Read on each composition of branch 0 and also captured by the remembered StateSetter, so the
     * screen's expand callback acts on this same state.
     */
    public final MutableState filtersExpanded;

    /**
     * The selector is the last argument but is stored first; the default branch passes 0 here to
     * build the content lambda.
     */
    public DealListLambda(CartState dealRepository, int i, CategoriesState categoriesState, int i2, MutableState mutableState, MutableState mutableState2, int i3) {
        this.classId = i3;
        this.repository = dealRepository;
        this.segmentLocalId = i;
        this.segments = categoriesState;
        this.maxCount = i2;
        this.filterVisible = mutableState;
        this.filtersExpanded = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second Compose argument is the changed-bits mask; low two bits equal to 2 mean no
        // parameter changed, which together with getSkipping lets a branch skip its body and
        // return early.
        int $dirty = ((Number) obj2).intValue();
        switch(this.classId) {
            case 0:
                // Content shown once the deal list has loaded
                Composer $composer = (Composer) obj;
                if (($dirty & 3) == 2) {
                    if ($composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1847490351, $dirty, -1, "com.gogroopie.m.android.routes.DealListRoute.<anonymous>.<anonymous> (DealListRoute.kt:106)");
                }
                // The deal query and DealListScreen both use the selected filter id as read from
                // segments at this composition.
                List deals = this.repository.getDeals(this.segmentLocalId, this.segments.getSelectedFilterId(), this.maxCount);
                boolean visible = (Boolean) this.filterVisible.getValue();
                List filters = this.segments.getFilters(this.segmentLocalId);
                boolean expanded = (Boolean) this.filtersExpanded.getValue();
                // The StateSetter is remembered with no keys, so it is built on the first
                // composition and reused afterwards with the filtersExpanded it captured then.
                $composer.startReplaceGroup(1478758458);
                Object remembered = $composer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = new StateSetter(this.filtersExpanded, 25);
                    $composer.updateRememberedValue(remembered);
                }
                Function0 onFilterExpandedChange = (Function0) remembered;
                $composer.endReplaceGroup();
                DealListScreenKt.DealListScreen(deals, visible, this.segmentLocalId, filters, this.segments.getSelectedFilterId(), expanded, onFilterExpandedChange, this.maxCount, $composer, 1572864, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            default:
                // Loader wrapping the deal list content
                Composer $composer2 = (Composer) obj;
                if (($dirty & 3) == 2) {
                    if ($composer2.getSkipping()) {
                        $composer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(307240766, $dirty, -1, "com.gogroopie.m.android.routes.DealListRoute.<anonymous> (DealListRoute.kt:105)");
                }
                // The content lambda is remembered under key 1847490351, which is the same key
                // branch 0 traces, and is built with selector 0. It becomes LoaderScreen's content
                // slot alongside getDealListState, which is read on every composition.
                LoaderScreenKt.LoaderScreen(this.repository.getDealListState(), false, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1847490351, true, new DealListLambda(this.repository, this.segmentLocalId, this.segments, this.maxCount, this.filterVisible, this.filtersExpanded, 0), $composer2, 54), $composer2, 3072, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
