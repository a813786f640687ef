/*
 * Pairs a parent id with an index and a mutable counter starting at zero.
 */
package app.wishlist

class ParentSlot(
    val parentId: String,
    val index: Int
) {
    var count: Int = 0
}
