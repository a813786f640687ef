package app.homepage

/** The [NavigateAction] codes the home sections name. */
internal object Screen {
    /** The travel deal list, `deal_list/4/0`. */
    const val TRAVEL_TRACKING = 1
}
