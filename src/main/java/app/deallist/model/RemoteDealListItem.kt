package app.deallist.model

import T7.f_2
import kotlinx.serialization.Serializable

/**
 * Ten string fields named by their wire keys. Each defaults to "".
 */
@f_2
@Serializable(with = RemoteDealListItemSerializer::class)
data class RemoteDealListItem(
    val a: String = "",
    val e: String = "",
    val p: String = "",
    val i: String = "",
    val s: String = "",
    val c: String = "",
    val t: String = "",
    val k: String = "",
    val y: String = "",
    val o: String = "",
    // Keys the ten above lack (guess at their wire names): the deal's segment id ("g") and its
    // category ids, comma separated ("d", as the deal feed's "d" lists a deal's categories).
    val g: String = "",
    val d: String = "",
) {
    companion object
}
