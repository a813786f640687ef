/*
 * Wraps an integer variant so one grid-item class can draw one of several section footers. The
 * companion holds one shared instance per variant, and invoking an instance picks its footer.
 */
package app.homepage

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class HomeItemLambda(val variant: Int) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // Variants 0 to 2 map directly. Anything else falls to the else branch, so MORE_ACTIVITIES
        // (3) gets the "More Activities" footer.
        when (variant) {
            0 -> GeneralSectionFooter(buttonText = "Show all Products", 2)
            1 -> TravelSectionFooter()
            2 -> GeneralSectionFooter(buttonText = "More for Kids", 5)
            else -> GeneralSectionFooter(buttonText = "More Activities", 6)
        }
    }

    companion object {
        @JvmField
        val SHOW_ALL_PRODUCTS: HomeItemLambda = HomeItemLambda(0)

        @JvmField
        val TRAVEL_SECTION: HomeItemLambda = HomeItemLambda(1)

        @JvmField
        val MORE_FOR_KIDS: HomeItemLambda = HomeItemLambda(2)

        @JvmField
        val MORE_ACTIVITIES: HomeItemLambda = HomeItemLambda(3)
    }
}
