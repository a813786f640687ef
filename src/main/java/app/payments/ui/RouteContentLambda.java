package app.payments.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content slot that hands on to HelpFragment's branch kind: 2 is the segment menu
 * (CategoriesState, AppSettings), 3 the wish list (items, WishListViewModel).
 */
public final class RouteContentLambda implements Function2 {
    public final HelpFragment fragment;

    public RouteContentLambda(int kind, Object primary, Object secondary) {
        this.fragment = new HelpFragment(kind, primary, secondary);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            this.fragment.invoke(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
