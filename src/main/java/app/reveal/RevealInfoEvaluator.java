/*
 * Interpolates circular-reveal geometry for animators by blending centre and radius linearly
 * between the start and end RevealInfo.
 */
package app.reveal;

import android.animation.TypeEvaluator;

import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;
import com.google.android.material.math.MathUtils;

public final class RevealInfoEvaluator implements TypeEvaluator {
    /**
     * Shared evaluator, so every animation that uses it also shares tempInfo.
     */
    public static final RevealInfoEvaluator instance = new RevealInfoEvaluator();
    // Reused for every evaluated frame
    public final RevealInfo tempInfo = new RevealInfo(0f, 0f, 0f);

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        RevealInfo a = (RevealInfo) startValue;
        RevealInfo b = (RevealInfo) endValue;
        // A fraction of 0.25 from centerX 0 to 100 gives 25; the same blend is applied to centerY
        // and radius.
        float lerpCenterX = MathUtils.lerp(a.centerX, b.centerX, fraction);
        float lerpCenterY = MathUtils.lerp(a.centerY, b.centerY, fraction);
        float lerpRadius = MathUtils.lerp(a.radius, b.radius, fraction);

        // The returned object is overwritten by the next evaluate, so callers must read or copy it
        // before then.
        RevealInfo info = tempInfo;
        info.centerX = lerpCenterX;
        info.centerY = lerpCenterY;
        info.radius = lerpRadius;

        return info;
    }
}
