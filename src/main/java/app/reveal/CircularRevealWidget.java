/*
 * Contract between a revealable view and its helper: raw draw and opacity hooks that bypass the
 * view's overrides, cache hooks, and accessors for the reveal geometry, scrim colour and overlay
 * drawable.
 */
package app.reveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;

public interface CircularRevealWidget {
    void buildCircularRevealCache();

    void destroyCircularRevealCache();

    void actualDraw(Canvas canvas);

    boolean superIsOpaque();

    int getCircularRevealScrimColor();

    RevealInfo getRevealInfo();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int color);

    void setRevealInfo(RevealInfo info);
}
