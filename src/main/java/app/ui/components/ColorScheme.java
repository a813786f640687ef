/*
 * Two-way light or dark choice, with its Kotlin entries list built once from values() at class
 * load.
 */
package app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ColorScheme {
    LIGHT,
    DARK;

    private static final EnumEntries<ColorScheme> ENTRIES;

    static {
        ColorScheme[] constants = values();
        ENTRIES = EnumEntriesKt.enumEntries(constants);
    }
}
