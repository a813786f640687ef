/*
 * A FrameLayout that hands drawing, opacity and reveal state to a CircularRevealHelper built
 * around itself. The helper keeps the reveal info, scrim Paint and overlay drawable; the setters
 * change them and invalidate the view, and the getters read them back. actualDraw and
 * superIsOpaque reach FrameLayout's own draw and isOpaque, so the helper can use them without
 * re-entering this class's overrides.
 */
package app.reveal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;

import app.messaging.CircularRevealHelper;
import util.MathUtils;

public class CircularRevealLayout extends FrameLayout implements CircularRevealWidget {
    /**
     * Built by a field initializer, which runs after the FrameLayout constructor, so isOpaque,
     * like draw, checks it for null.
     */
    public final CircularRevealHelper revealHelper = new CircularRevealHelper(this);

    public CircularRevealLayout(@NonNull Context context) {
        // Code-only constructor; passes null attributes.
        this(context, null);
    }

    public CircularRevealLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void buildCircularRevealCache() {
        revealHelper.getClass();
    }

    @Override
    public final void destroyCircularRevealCache() {
        revealHelper.getClass();
    }

    @Override
    public final void actualDraw(Canvas canvas) {
        // Calls FrameLayout's draw directly; going through draw() here would hand control back to
        // the helper.
        super.draw(canvas);
    }

    @Override
    public final boolean superIsOpaque() {
        // Gives the helper FrameLayout's opacity, bypassing the isOpaque override below.
        return super.isOpaque();
    }

    @Override
    public final void draw(Canvas canvas) {
        // The helper is still null while the super constructor runs
        if (revealHelper != null) {
            revealHelper.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    public Drawable getCircularRevealOverlayDrawable() {
        // Reads the drawable that the setter stores in the helper.
        return (Drawable) revealHelper.overlayDrawable;
    }

    @Override
    public int getCircularRevealScrimColor() {
        // The scrim colour is kept only in the helper's Paint.
        return ((Paint) revealHelper.scrimPaint).getColor();
    }

    @Override
    public RevealInfo getRevealInfo() {
        RevealInfo info = (RevealInfo) revealHelper.revealInfo;
        // No reveal set yet yields null.
        if (info == null) {
            return null;
        }
        // A copy is returned, so callers can change it without touching the helper's state.
        RevealInfo copy = new RevealInfo(info);
        // An unset radius reaches the furthest corner of the view
        if (copy.radius == Float.MAX_VALUE) {
            View view = (View) revealHelper.view;
            copy.radius = MathUtils.distanceToFurthestCorner(copy.centerX, copy.centerY, view.getWidth(), view.getHeight());
        }
        return copy;
    }

    @Override
    public final boolean isOpaque() {
        // Opaque only if FrameLayout itself is opaque and there is no reveal info or its radius is
        // Float.MAX_VALUE; any finite radius reports false.
        if (revealHelper != null) {
            boolean opaque = false;
            if (((CircularRevealWidget) revealHelper.delegate).superIsOpaque()) {
                RevealInfo info = (RevealInfo) revealHelper.revealInfo;
                if (info == null || info.radius == Float.MAX_VALUE) {
                    opaque = true;
                }
            }
            return opaque;
        }
        return super.isOpaque();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        // Invalidating redraws the view with the new overlay.
        revealHelper.overlayDrawable = drawable;
        ((View) revealHelper.view).invalidate();
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        ((Paint) revealHelper.scrimPaint).setColor(color);
        ((View) revealHelper.view).invalidate();
    }

    @Override
    public void setRevealInfo(RevealInfo info) {
        // Delegates entirely to the helper's setRevealInfo.
        revealHelper.setRevealInfo(info);
    }
}
