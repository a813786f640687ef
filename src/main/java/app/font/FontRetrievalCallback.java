/*
 * Adapts a ResourcesCompat font result for one TextAppearance and passes it on to a
 * TextAppearanceFontCallback. Before forwarding, it sets the appearance's fontResolved, so later
 * loadFont calls return the stored typeface instead of loading again.
 */
package app.font;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontRetrievalCallback extends ResourcesCompat.FontCallback {
    public final TextAppearanceFontCallback callback;
    public final TextAppearance textAppearance;

    public FontRetrievalCallback(TextAppearance textAppearance, TextAppearanceFontCallback roomBuilderFactory) {
        this.textAppearance = textAppearance;
        this.callback = roomBuilderFactory;
    }

    @Override // ResourcesCompat.FontCallback
    public final void onFontRetrievalFailed(int reason) {
        this.textAppearance.fontResolved = true;
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override // ResourcesCompat.FontCallback
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;
        // Applies the appearance's textStyle to the fetched font and stores the result. The
        // callback therefore receives the styled typeface, not the raw one.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;
        TextAppearanceFontCallback roomBuilderFactory = this.callback;
        Typeface typeface2 = textAppearance.typeface;
        // Passing false marks a result that arrived after fetchFont returned, unlike fetchFont's
        // immediate path, which passes true.
        roomBuilderFactory.onFontRetrieved(typeface2, false);
    }
}
