/*
 * pairs a country name with a value; lists show the name, with an empty hint.
 */
package staticpages

import app.nav.ListItem

data class PaymentCountry(val name: String, val value: String) : ListItem {
    override fun displayTitle(): String {
        return name
    }

    fun getHint(): String = ""

    fun isRequired(): Boolean = false
}
