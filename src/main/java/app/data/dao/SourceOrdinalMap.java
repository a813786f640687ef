/*
 * Builds a table once, when the class loads, that maps each EventSource ordinal to a fixed case
 * number from 1 to 8. A switch can then branch on that number instead of on the constant.
 */
package app.data.dao;

import app.tracking.EventSource;

/** Switch indices for {@link EventSource} constants, keyed by ordinal. */
public abstract class SourceOrdinalMap {
    /**
     * Has one slot per EventSource constant. A slot that no block below sets stays 0.
     */
    public static final int[] $SwitchMap$app$tracking$EventSource = new int[EventSource.values().length];

    static {
        // Each assignment sits in its own try block. If a named constant is missing when this
        // runs, NoSuchFieldError leaves its slot at 0 and the remaining entries are still filled.
        try {
            $SwitchMap$app$tracking$EventSource[EventSource.SOURCE_GA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$tracking$EventSource[EventSource.SOURCE_MIXPANEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$tracking$EventSource[EventSource.SOURCE_FLURRY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$tracking$EventSource[EventSource.SOURCE_LOCALYTICS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$tracking$EventSource[EventSource.SOURCE_TAPLYTICS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$tracking$EventSource[EventSource.SOURCE_AMPLITUDE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$tracking$EventSource[EventSource.SOURCE_ADOBE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // The last entry, so the highest case number is 8.
            $SwitchMap$app$tracking$EventSource[EventSource.SOURCE_ST_MOBILE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
