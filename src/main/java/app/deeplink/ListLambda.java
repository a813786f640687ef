/*
 * Restart callback for AppIconText. It captures two strings, the item list, two integers, the
 * modifier and a float, and each invoke calls AppIconText again with those values and the caller's
 * composer.
 */
package app.deeplink;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {

    public final String text;
    public final List items;
    public final String description;
    public final int number;
    public final int count;
    public final Modifier modifier;
    public final float size;
    public final int changed;

    public ListLambda(String str, List list, String str2, int i, int i2, Modifier modifier, float f, int i3) {
        this.text = str;
        this.items = list;
        this.description = str2;
        this.number = i;
        this.count = i2;
        this.modifier = modifier;
        this.size = f;
        this.changed = i3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        final String str = this.text;
        final List list = this.items;
        final String str2 = this.description;
        final int i = this.number;
        final int i2 = this.count;
        final Modifier modifier = this.modifier;
        final float f = this.size;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored changed mask gets its lowest bit set first. The final 0 is the defaults mask,
        // so every parameter, the modifier included, counts as explicitly supplied; the caller's
        // integer is only cast and dereferenced.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppIconTextKt.AppIconText(str, list, str2, i, i2, modifier, f, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
