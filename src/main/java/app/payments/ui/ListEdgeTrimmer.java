/*
 * Computes one of several values from a captured list, chosen by kind: the list's size, the
 * classifier of a first element that is a KType, or a subList view with empty strings removed from
 * its edges.
 */
package app.payments.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class ListEdgeTrimmer implements Function0 {

    public final /* synthetic */ int kind;

    public final /* synthetic */ List items;

    public /* synthetic */ ListEdgeTrimmer(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return this.items.size();
            }
            case 1: {
                // Kinds 1, 2 and 3 behave identically, and each needs a non-empty list whose first
                // element is a KType.
                return ((KType) this.items.get(0)).getClassifier();
            }
            case 2: {
                return ((KType) this.items.get(0)).getClassifier();
            }
            case 3: {
                return ((KType) this.items.get(0)).getClassifier();
            }
            default: {
                // Drops an empty first entry (if more than one entry) and an empty last entry.
                List<?> list = this.items;
                // For example, ["", "a", ""] gives ["a"]; [""] gives subList(0, 0), which is
                // empty; ["", ""] gives subList(1, 1), also empty; and ["a"] is unchanged. Every
                // element must be a CharSequence.
                return list.isEmpty() ? CollectionsKt.emptyList() : list.subList((((CharSequence) CollectionsKt.first((List) list)).length() == 0 && list.size() > 1) ? 1 : 0, (((CharSequence) CollectionsKt.last((List) list)).length() == 0) ? CollectionsKt.getLastIndex(list) : 1 + CollectionsKt.getLastIndex(list));
            }
        }
    }
}
