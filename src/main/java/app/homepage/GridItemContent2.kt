package app.homepage

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import app.deal.block.DealBlockSmall
import app.deallist.model.DealListItem
import app.profile.model.UserOrder
import app.profile.orders.OrderItem
import app.theme.LocalColors

/**
 * Several lambdas sharing one class, selected by [kind]:
 * 0 to 3 render a deal of a grid (3 inside a full-width row with a background),
 * 4 renders an order of a list (both through [Content]), and any other value is an SQLite cursor
 * factory that binds the arguments of [items] to the query before creating the cursor.
 */
internal class GridItemContent2(
    val items: Any,
    val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /** Kinds 0 to 4: the row at [second], an index into items. */
    @Composable
    fun Content(second: Int) {
        when (kind) {
            0 -> {
                val dealsItem: DealListItem =
                    (items as List<DealListItem>).get(second as Int)
                DealBlockSmall.render(deal = dealsItem)
            }

            1 -> {
                val dealsItem: DealListItem =
                    (items as List<DealListItem>).get(second as Int)
                DealBlockSmall.render(deal = dealsItem)
            }

            2 -> {
                val dealsItem: DealListItem =
                    (items as List<DealListItem>).get(second as Int)
                DealBlockSmall.render(deal = dealsItem)
            }

            3 -> {
                val dealsItem: DealListItem =
                    (items as List<DealListItem>).get(second as Int)
                // Only kind 3 wraps the deal in a full-width row painted with the theme's primary
                // background.
                Row(
                    modifier = Modifier
                        .background(color = LocalColors.current.backgroundPrimary)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    DealBlockSmall.render(deal = dealsItem)
                }
            }

            4 -> {
                val userOrders =
                    (items as List<UserOrder>).get(second as Int)
                OrderItem(order = userOrders)
            }
        }
    }

    /**
     * The cursor factory: second, third and fourth are the cursor driver, edit table and query, and
     * the new cursor is returned.
     */
    override operator fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?
    ): Any? {
                val driver = second as SQLiteCursorDriver?
                val editTable = third as String?
                val query = fourth as SQLiteQuery?
                (items as SupportSQLiteQuery).bindTo(object : SupportSQLiteProgram {
                    override fun bindNull(index: Int) = query!!.bindNull(index)
                    override fun bindLong(index: Int, value: Long) = query!!.bindLong(index, value)
                    override fun bindDouble(index: Int, value: Double) = query!!.bindDouble(index, value)
                    override fun bindString(index: Int, value: String) = query!!.bindString(index, value)
                    override fun bindBlob(index: Int, value: ByteArray) = query!!.bindBlob(index, value)
                    override fun clearBindings() = query!!.clearBindings()
                    override fun close() = query!!.close()
                })
                return SQLiteCursor(driver, editTable, query)
    }
}
