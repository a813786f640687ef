/*
 * Animatable property named "circularRevealScrimColor" that gets and sets a widget's scrim colour
 * as an Integer.
 */
package app.reveal;

import android.util.Property;

public final class RevealScrimColorProperty extends Property {
    public static final RevealScrimColorProperty SCRIM_COLOR =
            new RevealScrimColorProperty(Integer.class, "circularRevealScrimColor");

    public RevealScrimColorProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public final Object get(Object widget) {
        // The int colour is boxed for the Property API, and set unboxes it again.
        return ((CircularRevealWidget) widget).getCircularRevealScrimColor();
    }

    @Override
    public final void set(Object widget, Object color) {
        ((CircularRevealWidget) widget).setCircularRevealScrimColor((Integer) color);
    }
}
