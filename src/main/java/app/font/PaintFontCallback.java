/*
 * Applies a fetched typeface to one TextPaint through its TextAppearance, then passes the same
 * result to a wrapped callback. A failure skips the paint and is only forwarded, so the paint
 * keeps the fallback typeface that applyFont set earlier.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class PaintFontCallback extends TextAppearanceFontCallback {
    public final TextAppearanceFontCallback callback;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearance textAppearance;

    public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, TextAppearanceFontCallback roomBuilderFactory) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = roomBuilderFactory;
    }

    @Override // TextAppearanceFontCallback
    public final void onFontRetrievalFailed(int reason) {
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override // TextAppearanceFontCallback
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        TextPaint textPaint = this.paint;
        // The paint is updated before forwarding. This way the downstream callback already sees
        // the new typeface, text size and style flags on the paint.
        this.textAppearance.applyFontToPaint(this.context, textPaint, typeface);
        this.callback.onFontRetrieved(typeface, fontResolvedSynchronously);
    }
}
