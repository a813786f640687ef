/*
 * Reads a text appearance style into fields and applies them to a TextPaint, loading the font
 * either at once or later. applyTextAppearance calls applyFont. If the font resource is cached,
 * applyFont paints with it; otherwise it paints with a family-name or generic fallback and then
 * calls fetchFont. fetchFont reports immediately when there is nothing left to load; otherwise it
 * asks ResourcesCompat and relays the result through FontRetrievalCallback and PaintFontCallback.
 * The typeface and fontResolved fields carry state between these steps, and once fontResolved is
 * true, loadFont just returns the stored typeface.
 */
package app.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.TypefaceUtils;

public final class TextAppearance {
    public final int fontFamilyIndex;
    public final String fontFamily;
    public final int fontResId;
    /**
     * Set once no further font loading should be tried. Both fetchFont and loadFont check it
     * before loading.
     */
    public boolean fontResolved = false;
    public final boolean hasLetterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int textStyle;
    public final ColorStateList textColor;
    /**
     * Stays null until resolveTypeface, loadFont or FontRetrievalCallback fills it.
     */
    public Typeface typeface = null;
    public float textSize = 0.0f;
    public final float letterSpacing;

    public TextAppearance(Context context, int id) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(id, R.styleable.TextAppearance);
        // Indices are positions in R.styleable.TextAppearance; reordering that array shifts every
        // read.
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 3);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 4);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        // Defaults to 1, which resolveTypeface maps to Typeface.SANS_SERIF.
        this.fontFamilyIndex = obtainStyledAttributes.getInt(1, 1);
        // Index 12 takes precedence when the style sets it. Otherwise index 10 supplies both the
        // font resource id and the family string.
        int i = obtainStyledAttributes.hasValue(12) ? 12 : 10;
        this.fontResId = obtainStyledAttributes.getResourceId(i, 0);
        this.fontFamily = obtainStyledAttributes.getString(i);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        // Every value is copied into fields before this line, because the TypedArray must not be
        // read after recycle.
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
        // Letter spacing is applied to the paint only when the style sets it. hasValue is what
        // tells an unset attribute apart from an explicit 0.0.
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    /**
     * Fills typeface only while it is still null. It tries the family name first, then
     * fontFamilyIndex (1 is sans serif, 2 is serif, 3 is monospace, anything else is the default),
     * applying textStyle each time. For example, a null fontFamily with index 2 gives
     * Typeface.create(SERIF, textStyle).
     */
    public final void resolveTypeface() {
        if (this.typeface == null) {
            String str = this.fontFamily;
            if (str != null) {
                this.typeface = Typeface.create(str, this.textStyle);
            }
        }
        if (this.typeface == null) {
            int i = this.fontFamilyIndex;
            if (i == 1) {
                this.typeface = Typeface.SANS_SERIF;
            } else if (i == 2) {
                this.typeface = Typeface.SERIF;
            } else if (i != 3) {
                this.typeface = Typeface.DEFAULT;
            } else {
                this.typeface = Typeface.MONOSPACE;
            }
            Typeface typeface = this.typeface;
            this.typeface = Typeface.create(typeface, this.textStyle);
        }
    }

    public final void applyTextAppearance(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        applyFont(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        // -16777216 is opaque black (0xFF000000), used when no text color is set. Colors from a
        // state list are picked using the paint's drawableState.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        ColorStateList colorStateList2 = this.shadowColor;
        // When no shadow color is set, the shadow color falls back to 0, which is fully
        // transparent.
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    public final void applyFontToPaint(Context context, TextPaint textPaint, Typeface tf) {
        // Uses the adjusted copy that TypefaceUtils returns for the configuration's font weight.
        // If it returns null, tf is kept as given.
        Typeface variableTypeface = TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), tf);
        if (variableTypeface != null) {
            tf = variableTypeface;
        }
        textPaint.setTypeface(tf);
        // emulate the requested style where the typeface lacks it
        int style = (~tf.getStyle()) & this.textStyle;
        // Example: textStyle 3 (bold italic) on a plain typeface (style 0) leaves 3, so fake bold
        // is turned on and skew is set to -0.25. A bold typeface (style 1) leaves only 2, so only
        // the skew is emulated.
        textPaint.setFakeBoldText((style & 1) != 0);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }

    /**
     * True only when a cached typeface is found right away; id 0 or a restricted context always
     * gives false.
     */
    public final boolean hasFontResource(Context context) {
        int i = this.fontResId;
        if (i == 0) {
            return false;
        }
        return !context.isRestricted() ? ResourcesCompat.getCachedFont(context, i) != null : false;
    }

    public final void fetchFont(Context context, TextAppearanceFontCallback fontCallback) {
        // A cached font is loaded synchronously, which also sets fontResolved. Otherwise the
        // typeface is filled with a fallback.
        if (hasFontResource(context)) {
            loadFont(context);
        } else {
            resolveTypeface();
        }
        // With no font resource there is nothing to fetch, so the current typeface is final.
        if (this.fontResId == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            fontCallback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            FontRetrievalCallback fontRetrievalCallback = new FontRetrievalCallback(this, fontCallback);
            int i = this.fontResId;
            if (context.isRestricted()) {
                // In a restricted context, failure -4 is posted through the callback instead of
                // resources being touched. FontRetrievalCallback then sets fontResolved and
                // forwards the failure.
                fontRetrievalCallback.callbackFailAsync(-4, null);
            } else {
                // The result reaches FontRetrievalCallback later, which stores the styled typeface
                // and forwards it.
                ResourcesCompat.getFont(context, i, fontRetrievalCallback, null);
            }
        } catch (Resources.NotFoundException e) {
            // A missing resource ends the attempt with reason 1, and any other error is logged and
            // ends it with -3. Both paths set fontResolved, so loadFont does not retry.
            this.fontResolved = true;
            fontCallback.onFontRetrievalFailed(1);
        } catch (Exception e2) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e2);
            this.fontResolved = true;
            fontCallback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Paints with the best font available right now. The cached path returns without notifying the
     * listener. Otherwise the fallback is painted first, and fetchFont repaints through
     * PaintFontCallback once a result comes in; if that result arrives during the call, the same
     * typeface is simply set a second time.
     */
    public final void applyFont(Context context, TextPaint textPaint, TextAppearanceFontCallback resourcesLoadedListener) {
        if (hasFontResource(context)) {
            applyFontToPaint(context, textPaint, loadFont(context));
            return;
        }
        resolveTypeface();
        Typeface typeface = this.typeface;
        applyFontToPaint(context, textPaint, typeface);
        fetchFont(context, new PaintFontCallback(this, context, textPaint, resourcesLoadedListener));
    }

    /**
     * Returns the stored typeface once the font is resolved. Otherwise it tries the font resource
     * with textStyle applied and falls back through resolveTypeface if that gives null or throws.
     * It then marks the font resolved, so later calls reuse the result.
     */
    public final Typeface loadFont(Context context) {
        if (this.fontResolved) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                int i = this.fontResId;
                Typeface loaded = !context.isRestricted() ? ResourcesCompat.getFont(context, i) : null;
                // A null result clears typeface, so resolveTypeface below replaces it.
                this.typeface = loaded;
                if (loaded != null) {
                    this.typeface = Typeface.create(loaded, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // fall back to the family or default typeface below
            } catch (Exception e2) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e2);
            }
        }
        resolveTypeface();
        this.fontResolved = true;
        return this.typeface;
    }
}
