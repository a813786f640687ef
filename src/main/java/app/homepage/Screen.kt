package app.homepage

/** NavigateAction codes of the home page's links. */
object Screen {
    /** "More Travels": the deal list of the travel segment (`deal_list/4/0`). */
    const val TRAVEL_TRACKING = 1
}
