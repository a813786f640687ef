package subscription.ui;

import androidx.compose.ui.unit.Dp;

public abstract class SubscriptionConstants {
    /**
     * Dp is an inline value class, so this is a plain float holding 260 dp. It is the second
     * argument to both unsubscribe buttons.
     */
    public static final float sheetHeight = Dp.constructor_impl((float) 260);
}
