/*
 * Animatable property named "circularReveal" that reads and writes a widget's RevealInfo through
 * the CircularRevealWidget interface.
 */
package app.reveal;

import android.util.Property;

import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;

public final class RevealInfoProperty extends Property {
    public static final RevealInfoProperty CIRCULAR_REVEAL =
            new RevealInfoProperty(RevealInfo.class, "circularReveal");

    public RevealInfoProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public final Object get(Object widget) {
        // Any target that does not implement CircularRevealWidget fails with ClassCastException.
        return ((CircularRevealWidget) widget).getRevealInfo();
    }

    @Override
    public final void set(Object widget, Object info) {
        ((CircularRevealWidget) widget).setRevealInfo((RevealInfo) info);
    }
}
