// Stand-in for kotlinx.coroutines.sync.MutexImpl.CancellableContinuationWithOwner (R8 name H7.c_2),
// which is internal to kotlinx-coroutines; only its owner (b) is read, by a dead branch of
// app.ui.wishlist.ListContentLambda (kind 2, the unlock on resume).
package H7

class c_2(@JvmField val b: Any?)
