/*
 * Forwards font load results to the TypefaceTarget held by a MultiHandler, but only while
 * cancelled is false. A failure falls back to the typeface given at construction, and a success
 * uses the retrieved one. In both cases recalculate(false) runs only when updateTypeface returns
 * true.
 */
package app.font;

import android.graphics.Typeface;

import handler.MultiHandler;

public final class FontApplyCallback extends callbacks.RoomBuilderFactory {
    /**
     * This is checked before each delivery. Once it is true, every later result is dropped and the
     * target is left untouched.
     */
    public boolean cancelled;
    public final Typeface typeface;
    public final MultiHandler owner;

    public FontApplyCallback(MultiHandler multiHandler, Typeface typeface) {
        super(0);
        this.typeface = typeface;
        this.owner = multiHandler;
    }

    @Override // callbacks.RoomBuilderFactory
    public final void onFontRetrievalFailed(int i) {
        if (!this.cancelled) {
            v4.TypefaceTarget helper = (v4.TypefaceTarget) this.owner.target;
            if (helper.updateTypeface(this.typeface)) {
                helper.recalculate(false);
            }
        }
    }

    @Override // callbacks.RoomBuilderFactory
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        if (!this.cancelled) {
            v4.TypefaceTarget helper = (v4.TypefaceTarget) this.owner.target;
            if (helper.updateTypeface(typeface)) {
                helper.recalculate(false);
            }
        }
    }
}
