package app.font;

import android.graphics.Typeface;

import fonts.FontCallback;

public final class FontRetrievalCallback extends FontCallback {
    public final callbacks.RoomBuilderFactory callback;
    public final TextAppearance textAppearance;

    public FontRetrievalCallback(TextAppearance textAppearance, callbacks.RoomBuilderFactory roomBuilderFactory) {
        this.textAppearance = textAppearance;
        this.callback = roomBuilderFactory;
    }

    @Override // fonts.FontCallback
    public final void onFontRetrievalFailed(int reason) {
        // Resolved even on failure, so a later loadFont returns the current typeface instead of
        // retrying.
        this.textAppearance.fontResolved = true;
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override // fonts.FontCallback
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;
        // Apply the requested style before storing, so the cached typeface matches textStyle.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;
        callbacks.RoomBuilderFactory roomBuilderFactory = this.callback;
        Typeface typeface2 = textAppearance.typeface;
        // false marks asynchronous delivery; fetchFont passes true when it answers synchronously.
        roomBuilderFactory.onFontRetrieved(typeface2, false);
    }
}
