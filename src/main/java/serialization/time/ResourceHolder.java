package serialization.time;

import serialization.format.LazyValue;
import serialization.format.MonthPageContent;

/**
 * zeroValue is set in the static block, not by a constant initializer. So reading it loads this
 * class and runs the block.
 */
public abstract class ResourceHolder {

    public static final int zeroValue;

    static {
        zeroValue = 0;
        // Forces the lazy value to be initialised.
        LazyValue value = (LazyValue) MonthPageContent.lazyValue.getValue();
    }
}
