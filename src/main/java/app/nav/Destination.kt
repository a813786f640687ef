package app.nav

/**
 * The static links of the More menu, in the menu's order: the help page of the web site, then
 * the app's static pages (the targets of NavigateAction codes 9 to 15).
 */
enum class Destination(val route: String) {
    MenuHelp("https://www.deals.example/faq"),
    MenuAboutus("page/9"),
    MenuPolicyHowitwork("page/10"),
    MenuPolicyProduct("page/7"),
    MenuPolicyCancel("page/8"),
    MenuPolicyTerms("page/2"),
    MenuPolicyPrivacy("page/3"),
}
