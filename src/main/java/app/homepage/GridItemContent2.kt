package app.homepage

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import app.deal.block.DealBlockSmall
import app.deallist.model.DealListItem
import app.profile.model.UserOrder
import app.profile.orders.OrderItem
import app.theme.LocalColors

/**
 * Several four-argument lambdas sharing one class, selected by [kind]:
 * 0 to 3 render a deal of a grid (3 inside a full-width row with a background),
 * 4 renders an order of a list, and any other value is an SQLite cursor factory
 * that binds the arguments of [items] to the query before creating the cursor.
 */
internal class GridItemContent2(
    val kind: Int,
    val items: Any
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * For kinds 0 to 4, second is the row index into items and the return is Unit. For any other
     * kind, second, third and fourth are the cursor driver, edit table and query, and the new
     * cursor is returned.
     */
    override operator fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val dealsItem: DealListItem =
                    (items as List<DealListItem>).get(second as Int)
                DealBlockSmall.render(item = dealsItem)
            }

            1 -> {
                val dealsItem: DealListItem =
                    (items as List<DealListItem>).get(second as Int)
                DealBlockSmall.render(item = dealsItem)
            }

            2 -> {
                val dealsItem: DealListItem =
                    (items as List<DealListItem>).get(second as Int)
                DealBlockSmall.render(item = dealsItem)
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
                    DealBlockSmall.render(item = dealsItem)
                }
            }

            4 -> {
                val userOrders =
                    (items as List<UserOrder>).get(second as Int)
                OrderItem(item = userOrders)
            }

            else -> {
                val driver = second as SQLiteCursorDriver?
                val editTable = third as String?
                val query = fourth as SQLiteQuery?
                (items as SupportSQLiteQuery).bindTo(FrameworkSQLiteProgram(query!!))
                return SQLiteCursor(driver, editTable, query)
            }
        }
        return Unit
    }
}
