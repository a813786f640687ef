/*
 * Two-state flag, Opened or Closed, that KeyboardVisibilityListener writes; its entries list is
 * built once at class load.
 */
package app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeyboardState {
    Opened,
    Closed;

    private static final EnumEntries<KeyboardState> ENTRIES;

    static {
        KeyboardState[] constants = values();
        ENTRIES = EnumEntriesKt.enumEntries(constants);
    }
}
