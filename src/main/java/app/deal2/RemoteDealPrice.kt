/*
 * Holds a deal's price, title and discount price as strings, each defaulting to empty, under short
 * serial names.
 */
package app.deal2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteDealPrice(
    @SerialName("p") val price: String = "",
    @SerialName("t") val title: String  = "",
    @SerialName("dp") val discountPrice: String = ""
) {
    /**
     * Prints the serial names, not the property names.
     */
    override fun toString(): String {
        return "RemoteDealPrice(p=$price, t=$title, dp=$discountPrice)"
    }
}
