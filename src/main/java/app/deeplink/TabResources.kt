package app.deeplink

import androidx.compose.ui.text.font.FontWeight

/**
 * Icon and label weight of a tab: a tab is selected when the current route is one of its routes.
 * The current route has its arguments filled in, so a route pattern's `{name}` parts match any
 * one path segment ("find/shoes" is on the tab of "find/{phrase}").
 */
object TabResources {
    private val argument = Regex("\\{[^/}]+\\}")

    fun isSelected(currentNodeName: String, tabRoutes: List<String>): Boolean = tabRoutes.any { route ->
        val pattern = route.split(argument).joinToString("[^/]+") { Regex.escape(it) }
        Regex(pattern).matches(currentNodeName)
    }

    /** [iconIndex] (the selected icon) on the current tab, [tabIndex] on the others. */
    fun iconFor(tabIndex: Int, iconIndex: Int, currentNodeName: String, tabRoutes: List<String>): Int =
        if (isSelected(currentNodeName, tabRoutes)) iconIndex else tabIndex

    fun weightFor(currentNodeName: String, tabRoutes: List<String>): FontWeight =
        if (isSelected(currentNodeName, tabRoutes)) FontWeight.Bold else FontWeight.Normal
}
