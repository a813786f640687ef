/*
 * Serves as a Function0 click action in two shapes. The five-argument constructor builds kinds 0
 * and 1, which reset the auth view model and navigate to the register or login route for a deal.
 * The four-argument constructor always builds kind 2, which reads two pager states and passes
 * derived positions to a callback. The untyped fields are shared by both shapes and cast back in
 * invoke according to kind.
 */
package app.auth.ui2

import androidx.compose.foundation.pager.PagerState
import app.auth2.AuthViewModel
import app.nav.RouteNavigator

// kind 0 and 1 navigate to register or login, kind 2 reports pager positions
class NavigationAction : Function0<Unit> {
    private val kind: Int
    private val target: Any?
    private val navigator: Any?
    private val dealKey: Any?
    private val priceOption: Int

    constructor(
        target: Function2<Int, Int, Unit>,
        pagerState: PagerState,
        pageOffset: Int,
        otherPagerState: PagerState
    ) {
        // For kind 2, navigator holds the first pager, dealKey holds the second pager, and
        // priceOption holds the offset added to the second pager's page.
        this.kind = 2
        this.target = target
        this.navigator = pagerState
        this.priceOption = pageOffset
        this.dealKey = otherPagerState
    }

    constructor(
        viewModel: AuthViewModel,
        navigator: RouteNavigator,
        dealKey: String,
        priceOption: Int,
        kind: Int
    ) {
        this.kind = kind
        this.target = viewModel
        this.navigator = navigator
        this.dealKey = dealKey
        this.priceOption = priceOption
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = target as AuthViewModel
                viewModel.selectTab(-1, "register")
                viewModel.reset()
                // The tab is selected and the view model reset before navigating; e.g. dealKey
                // "abc" with priceOption 2 gives "register/abc/2".
                val target = "register/{dealKey}/{priceOption}".replace("{dealKey}", dealKey as String).replace("{priceOption}", priceOption.toString())
                (navigator as RouteNavigator).onScreenChange(target)
            }
            1 -> {
                val viewModel = target as AuthViewModel
                viewModel.selectTab(-1, "login")
                viewModel.reset()
                // The same steps as kind 0, but selecting the login tab and building the login
                // route.
                val target = "login/{dealKey}/{priceOption}".replace("{dealKey}", dealKey as String).replace("{priceOption}", priceOption.toString())
                (navigator as RouteNavigator).onScreenChange(target)
            }
            else -> {
                val currentPage = (navigator as PagerState).currentPage
                val item1 = currentPage + 1
                val currentPage2 = (dealKey as PagerState).currentPage
                // For example, pages 2 and 3 with an offset of 1 call target(3, 4).
                val item2 = currentPage2 + priceOption
                @Suppress("UNCHECKED_CAST")
                (target as Function2<Int, Int, Unit>).invoke(item1, item2)
            }
        }
    }
}
