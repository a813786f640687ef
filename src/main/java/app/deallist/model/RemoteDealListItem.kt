/*
 * Wire form of one deal. RemoteDealListItemSerializer reads and writes its single-letter fields as
 * elements 0 to 14 in declaration order, from a as element 0 to b as element 14.
 */
package app.deallist.model

import T7.f_2
import kotlinx.serialization.Serializable

/**
 * Fifteen string fields named by their wire keys. Each defaults to "".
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
    val g: String = "",
    val d: String = "",
    val n: String = "",
    val f: String = "",
    val b: String = "",
) {
    companion object
}
