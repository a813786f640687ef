package subscription.ui;


public abstract class SubscriptionConstants {
    /**
     * Dp is an inline value class, so this is a plain float holding 260 dp. It is the second
     * argument to both unsubscribe buttons.
     */
    public static final float sheetHeight = (float) 260;

    /** The same 260 dp, as the width of the profile edit dialog's two buttons. */
    public static final float buttonWidth = sheetHeight;
}
