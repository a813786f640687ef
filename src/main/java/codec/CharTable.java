/*
 * Builds two lookup tables once, in the static initializer: charClasses, with one short for each
 * 7-bit input from 0 to 127, and charFlags, with 112 bytes. A temporary classIndex array gives
 * every input a class number from 0 to 10. That number selects a mask and a base value, and the
 * two are packed into the input's short entry. fillRange does every range write, and it is public
 * so other code can use it.
 */
package codec;

public abstract class CharTable {
    public static final short[] charClasses;
    public static final byte[] charFlags;

    /**
     * Writes value into table[start..end], with both ends included. An out-of-range bound throws
     * ArrayIndexOutOfBoundsException; inside the static block, that makes class initialization
     * fail.
     */
    public static void fillRange(byte[] table, byte value, int start, int end) {
        for (int i = start; i <= end; i++) {
            table[i] = value;
        }
    }

    static {
        // The ranges below cover each index from 0 to 127 exactly once, so every input gets an
        // explicit class between 0 and 10, matching the 11 entries of masks and baseValues.
        byte[] classIndex = new byte[128];
        fillRange(classIndex, (byte) 1, 0, 15);
        fillRange(classIndex, (byte) 2, 16, 31);
        fillRange(classIndex, (byte) 3, 32, 63);
        fillRange(classIndex, (byte) 0, 64, 65);
        fillRange(classIndex, (byte) 4, 66, 95);
        fillRange(classIndex, (byte) 5, 96, 96);
        fillRange(classIndex, (byte) 6, 97, 108);
        fillRange(classIndex, (byte) 7, 109, 109);
        fillRange(classIndex, (byte) 6, 110, 111);
        fillRange(classIndex, (byte) 8, 112, 112);
        fillRange(classIndex, (byte) 9, 113, 115);
        fillRange(classIndex, (byte) 10, 116, 116);
        fillRange(classIndex, (byte) 0, 117, 127);
        charClasses = new short[128];
        byte[] flags = new byte[112];
        charFlags = flags;
        // Sets every flag to -2 first; the later fills overwrite only their own sub-ranges.
        fillRange(flags, (byte) -2, 0, flags.length - 1);
        fillRange(charFlags, (byte) -1, 8, 11);
        fillRange(charFlags, (byte) 0, 24, 27);
        fillRange(charFlags, (byte) 16, 40, 43);
        fillRange(charFlags, (byte) 0, 58, 59);
        fillRange(charFlags, (byte) 0, 72, 73);
        fillRange(charFlags, (byte) 16, 89, 91);
        fillRange(charFlags, (byte) 16, 104, 104);
        byte[] masks = {0, 0, 0, 0, 31, 15, 15, 15, 7, 7, 7};
        byte[] baseValues = {-2, -2, -2, -2, 0, 48, 16, 64, 80, 32, 96};
        // Each entry packs the class's base value with the masked input bits shifted into the high byte.
        for (int i = 0; i < 128; i++) {
            byte charClass = classIndex[i];
            // Example: i=100 falls in class 6, with mask 15; 100&15=4, shifted left by 8 gives
            // 1024. With base 16, the entry is 1040. For i=70 (class 4, mask 31, base 0), the
            // entry is 6<<8=1536.
            charClasses[i] = (short) ((masks[charClass] & i) << 8);
            // The byte base is sign-extended before the OR, so a -2 base also fills the high byte.
            // This happens only in classes 0–3, whose mask is 0.
            charClasses[i] = (short) (baseValues[charClass] | charClasses[i]);
        }
    }
}
