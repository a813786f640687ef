/*
 * Text view that, when a theme boolean resolves true, looks for a line height in its own XML
 * attributes and otherwise in its text appearance style. setTextAppearance repeats the
 * text-appearance lookup each time a new appearance is applied. Every lookup tries two attribute
 * indices in order and keeps the first non-negative dimension, with -1 meaning not found.
 */
package app.ui.text;

import themes.Analytics;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import overlay.OverlayContext;

import resources.LoadingOverlay;

import styleables.StyleableAttrs;

import widget.BaseTextView;

public final class LineHeightTextView extends BaseTextView {
    public LineHeightTextView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public LineHeightTextView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before reaching the superclass, and later lookups use
        // getContext(), the wrapped one, not the context passed in.
        super(OverlayContext.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        int[] lineHeightAttrs;
        int lineHeight;
        Context patchedContext = getContext();
        // Line height is only applied when the theme flag is set.
        if (Analytics.resolveBoolean(patchedContext, 2130904125, true)) {
            Resources.Theme theme = patchedContext.getTheme();
            TypedArray a = theme.obtainStyledAttributes(attrs, StyleableAttrs.TEXT_VIEW, defStyleAttr, 0);
            lineHeight = -1;
            lineHeightAttrs = new int[]{1, 2};
            // Tries index 1, then index 2, and stops at the first value of 0 or more; example:
            // index 1 absent (-1) and index 2 giving 24 leaves lineHeight at 24.
            for (int lineHeightAttr = 0; lineHeightAttr < 2 && lineHeight < 0; lineHeightAttr++) {
                lineHeight = LoadingOverlay.readDimension(patchedContext, a, lineHeightAttrs[lineHeightAttr], -1);
            }
            a.recycle();
            // Only when the view's own attributes give no line height does it read the text
            // appearance resource from index 0 of the same styleable.
            if (lineHeight == -1) {
                TypedArray styleA = theme.obtainStyledAttributes(attrs, StyleableAttrs.TEXT_VIEW, defStyleAttr, 0);
                int resId = styleA.getResourceId(0, -1);
                styleA.recycle();
                // A resource id of -1 means no text appearance is set, so no line height is
                // applied.
                if (resId != -1) {
                    TypedArray array = theme.obtainStyledAttributes(resId, StyleableAttrs.TEXT_APPEARANCE);
                    lineHeightAttrs = new int[]{1, 2};
                    lineHeight = -1;
                    for (int lineHeightAttr = 0; lineHeightAttr < 2 && lineHeight < 0; lineHeightAttr++) {
                        lineHeight = LoadingOverlay.readDimension(patchedContext, array, lineHeightAttrs[lineHeightAttr], -1);
                    }
                    array.recycle();
                    if (lineHeight >= 0) {
                        // A negative result leaves the current line height unchanged.
                        setLineHeight(lineHeight);
                    }
                }
            }
        }
    }

    @Override
    public void setTextAppearance(@NonNull Context context, int i) {
        super.setTextAppearance(context, i);
        // The flag is resolved against the passed context, while dimensions are read through the
        // view's own context.
        if (Analytics.resolveBoolean(context, 2130904125, true)) {
            Context patchedContext = getContext();
            TypedArray a = context.getTheme().obtainStyledAttributes(i, StyleableAttrs.TEXT_APPEARANCE);
            int[] lineHeightAttrs = {1, 2};
            int lineHeight = -1;
            for (int lineHeightAttr = 0; lineHeightAttr < 2 && lineHeight < 0; lineHeightAttr++) {
                lineHeight = LoadingOverlay.readDimension(patchedContext, a, lineHeightAttrs[lineHeightAttr], -1);
            }
            a.recycle();
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
