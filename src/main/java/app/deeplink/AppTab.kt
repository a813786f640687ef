package app.deeplink

/**
 * The five tabs of the tab bar, as the NavigateAction codes that open their routes:
 * DISCOVER `segments`, SEARCH `find/{phrase}`, HOME `home`, WISHLIST `wishList`, MORE `more`.
 */
object AppTab {
    const val DISCOVER = 2
    const val SEARCH = 3
    const val HOME = 4
    const val WISHLIST = 5
    const val MORE = 6
}
