/*
 * Holds a delivery price, two display flags and two texts, each defaulted.
 */
package app.deal2

data class DealDelivery(
    val price : Double = 0.0,
    val updateFinePrint : Boolean = false,
    val shouldDisplayDeliveryBox : Boolean = false,
    val title : String = "",
    val finePrintText : String = "",
)
