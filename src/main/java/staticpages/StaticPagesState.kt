package staticpages

import state.RequestState

/**
 * What the SettingsStore holds: the request state of each static page by page id (data a
 * StaticPageItem once loaded), the custom events loaded for each page, and the sort and the
 * selected segment of the campaign lists.
 */
data class StaticPagesState(
    @JvmField val pages: Map<Int, RequestState> = emptyMap(),
    @JvmField val customEvents: Map<Int, List<*>> = emptyMap(),
    @JvmField val sortValue: Int = 0,
    @JvmField val selectedIndex: Int = 0,
)
