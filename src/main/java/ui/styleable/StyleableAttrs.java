/*
 * Five attribute id arrays, each in ascending order, where a position index picks the attribute,
 * so reordering or inserting entries shifts every later index.
 */
package ui.styleable;

public abstract class StyleableAttrs {

    public static final int[] textAttrs = new int[]{
            16843173,
            16843551,
            16844359,
            2130903087,
            2130903655
    };

    /**
     * Seven consecutive ids, so index i holds the first id plus i.
     */
    public static final int[] sizeAttrs = new int[]{
            2130903556,
            2130903557,
            2130903558,
            2130903559,
            2130903560,
            2130903561,
            2130903562
    };

    public static final int[] paddingAttrs = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903554,
            2130903563,
            2130903564,
            2130903565,
            2130904231
    };

    public static final int[] layoutAttrs = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    /**
     * Its first id is also the first entry of textAttrs, so both arrays reach that attribute at
     * index 0.
     */
    public static final int[] colorAttrs = new int[]{
            16843173,
            16844052
    };
}
