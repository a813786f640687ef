/*
 * Click handler for a list entry that marks the entry as selected and starts a scroll to it,
 * passing the list state, the items, the entry and the onSelected callback on to
 * AnimateScrollToItemAction.
 */
package app.ui.components;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import app.nav.ListItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import app.coroutines.M_2;

public final class ScrollToItemAction2 implements Function0 {
    public final ListItem item;
    public final CoroutineScope scope;
    public final MutableState selectedItem;
    public final LazyListState listState;
    public final List items;
    public final Function1 onSelected;

    public ScrollToItemAction2(ListItem item, CoroutineScope scope, MutableState selectedItem, LazyListState listState, List items, Function1 onSelected) {
        this.item = item;
        this.scope = scope;
        this.selectedItem = selectedItem;
        this.listState = listState;
        this.items = items;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        // Unavailable entries are ignored entirely: neither the selection nor the scroll changes,
        // and Unit is still returned.
        if (!this.item.isUnavailable()) {
            // The selection is written synchronously before the scroll is started, so it is
            // visible even while the scroll is still running.
            this.selectedItem.setValue(this.item);
            // Launches the scroll animation in the given scope.
            M_2.s(this.scope, null, null, new AnimateScrollToItemAction(this.listState, this.items, this.item, this.onSelected, null), 3);
        }

        return Unit.INSTANCE;
    }
}
