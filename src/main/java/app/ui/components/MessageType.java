/*
 * Two message kinds, WARNING or SUCCESS, handed to the dialog composable; its entries list is
 * built once at class load.
 */
package app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageType {
    WARNING,
    SUCCESS;

    private static final EnumEntries<MessageType> ENTRIES;

    static {
        MessageType[] constants = values();
        ENTRIES = EnumEntriesKt.enumEntries(constants);
    }
}
