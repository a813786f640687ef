/*
 * Holds eight home-page composable lambdas created once when the class is initialized and shared
 * by every reader of these static fields. Each is built by
 * ComposableLambdaKt.composableLambdaInstance from a fixed integer key, the tracked flag false,
 * and a block object, several of them HomeItemLambda constants.
 */
package app.homepage;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and is used
 * only through its fields.
 */
public abstract class ComposableLambdas {

    public static final ComposableLambda productsHeader;

    public static final ComposableLambda showAllProducts;

    public static final ComposableLambda travelSection;

    public static final ComposableLambda kidsHeader;

    public static final ComposableLambda moreForKids;

    public static final ComposableLambda activitiesHeader;

    public static final ComposableLambda moreActivities;

    public static final ComposableLambda homeSpacer;

    static {
        // Each lambda gets its own key integer; the keys are literals, not derived from the blocks
        // they wrap.
        ProductsHeaderItem productsHeaderItem = ProductsHeaderItem.INSTANCE;
        productsHeader = ComposableLambdaKt.composableLambdaInstance(-705690687, false, productsHeaderItem);
        showAllProducts = ComposableLambdaKt.composableLambdaInstance(476542048, false, HomeItemLambda.SHOW_ALL_PRODUCTS);
        travelSection = ComposableLambdaKt.composableLambdaInstance(-953658881, false, HomeItemLambda.TRAVEL_SECTION);
        kidsHeader = ComposableLambdaKt.composableLambdaInstance(1069840670, false, KidsHeaderItem.INSTANCE);
        moreForKids = ComposableLambdaKt.composableLambdaInstance(-2042893891, false, HomeItemLambda.MORE_FOR_KIDS);
        activitiesHeader = ComposableLambdaKt.composableLambdaInstance(-1201627075, false, ActivitiesHeaderItem.INSTANCE);
        moreActivities = ComposableLambdaKt.composableLambdaInstance(-19394340, false, HomeItemLambda.MORE_ACTIVITIES);
        homeSpacer = ComposableLambdaKt.composableLambdaInstance(1301595882, false, HomeScreenSpacerLambda.INSTANCE);
    }
}
