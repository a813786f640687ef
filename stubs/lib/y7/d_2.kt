// Stand-in for kotlinx.coroutines.android.HandlerContext (R8 name y7.d_2), which is internal to
// kotlinx-coroutines-android; only its handler (a) is read, by a dead branch of
// app.ui.wishlist.ListContentLambda (kind 15, removing a delayed block from the handler).
package y7

import android.os.Handler

class d_2(@JvmField val a: Handler)
