package app.routes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.components.LoaderScreenKt;
import app.ui.staticpages.StaticPageScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import staticpages.StaticPageItem;
import state.RequestState;

/**
 * The static page route's content. Kind 1: the page's request state in LoaderScreen, which shows
 * kind 0 once the page has loaded; kind 0: the loaded page (showStaticPage).
 */
public final class StaticPageContent implements Function2 {

    public final int kind;

    public final RequestState page;

    public StaticPageContent(int kind, RequestState page) {
        this.kind = kind;
        this.page = page;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        if ((((Integer) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (this.kind == 1) {
            // $default 4: onBack keeps its default.
            LoaderScreenKt.LoaderScreen(this.page, false, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1151300457, true, new StaticPageContent(0, this.page), composer, 54), composer, 3072, 4);
        } else {
            StaticPageScreenKt.showStaticPage((StaticPageItem) this.page.data, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
