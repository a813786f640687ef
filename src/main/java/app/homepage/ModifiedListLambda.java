/*
 * Captures every argument of a HomeSectionHeader.SectionHeader call, including the Modifier, start
 * index, title and page size, and repeats it when the Compose runtime invokes this object with a
 * Composer.
 */
package app.homepage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedListLambda implements Function2 {

    public final List items;

    public final Modifier modifier;

    public final int startIndex;

    public final String title;

    public final int pageSize;

    public final List headerItems;

    public final List footerItems;

    public final int changed;

    /**
     * Arguments are stored by reference as given, with no null checks, so later changes to the
     * passed lists show up in the replayed call.
     */
    public ModifiedListLambda(List items, Modifier modifier, int startIndex, String title, int pageSize, List headerItems, List footerItems, int changed) {
        this.items = items;
        this.modifier = modifier;
        this.startIndex = startIndex;
        this.title = title;
        this.pageSize = pageSize;
        this.headerItems = headerItems;
        this.footerItems = footerItems;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is added to changed first, so a stored 0 becomes 1.
        HomeSectionHeader.SectionHeader(this.items, this.modifier, this.startIndex, this.title, this.pageSize, this.headerItems, this.footerItems, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
