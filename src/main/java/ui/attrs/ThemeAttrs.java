/*
 * Attribute id array in ascending order; an index names the entry at that position, so inserting
 * an entry shifts later indexes.
 */
package ui.attrs;

public abstract class ThemeAttrs {

    public static final int[] themeAttrs = new int[]{
            16842948,
            16842987,
            16842993,
            2130903512,
            2130903513,
            2130903514,
            2130903515,
            2130903516,
            2130903666,
            2130903955,
            2130904014,
            2130904024
    };
}
