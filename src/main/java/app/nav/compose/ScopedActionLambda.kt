// Kind 5 reads the SQL and binds of Room's auto-closing statement, which Room keeps private.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.nav.compose

import android.content.Context
import android.os.CancellationSignal
import androidx.compose.runtime.State
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.room.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job

// Single-argument lambda; [kind] selects the action.
class ScopedActionLambda(val kind: Int, val capture0: Any?, val capture1: Any?) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * p1 is read only by kinds 1, 4 and 5; the other kinds act on the two captures alone.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Returns a kind 0 EffectDisposer over the captured context and store holder, leaving the
        // cleanup to that object.
        0 -> EffectDisposer(0, capture0 as Context, capture1 as ViewModelStoreHolder)

        1 -> {
            val builder = p1 as NavOptionsBuilder
            // No enter or exit animation; the pop animations stay unset.
            builder.anim {
                enter = 0
                exit = 0
            }
            val destination = capture0 as NavDestination
            // Only graph destinations get a popUpTo; any other destination keeps just the zeroed
            // enter and exit animations.
            if (destination is NavGraph) {
                // Pops up to the root graph's start destination unless the destination's hierarchy
                // contains the parent of the last back stack entry's destination.
                val iterator = destination.hierarchy.iterator()
                // The loop stops at the first hierarchy member equal to the parent of the current
                // entry's destination. If nothing matches, including when there is no current
                // entry, it pops to the start destination instead.
                while (true) {
                    val controller = capture1 as NavController
                    if (!iterator.hasNext()) {
                        val graph = controller.graph
                        // findStartDestination follows nested graphs down to a destination.
                        val startId = graph.findStartDestination().id
                        // saveState = true keeps the popped entries' state so it can be restored
                        // later.
                        builder.popUpTo(startId) { saveState = true }
                        break
                    }
                    val hierarchyDestination = iterator.next()
                    val lastEntry = controller.currentBackStackEntry
                    val entryDestination = lastEntry?.destination
                    if (hierarchyDestination == entryDestination?.parent) {
                        break
                    }
                }
            }
            Unit
        }

        2 -> {
            val controller = capture0 as NavHostController
            val owner = capture1 as LifecycleOwner
            // Moves the controller's lifecycle observer to the new owner.
            controller.setLifecycleOwner(owner)
            // The disposer returned here has kind 1 and carries no captures.
            EffectDisposer(1, null, null)
        }

        3 -> EffectDisposer(2, capture0 as State<*>, capture1 as ComposeNavigator)

        4 -> {
            // A null error means the deferred completed normally, so its value is read directly
            // instead of being awaited.
            val error = p1 as Throwable?
            @Suppress("UNCHECKED_CAST")
            val completer = capture0 as CallbackToFutureAdapter.Completer<Any?>
            if (error != null) {
                if (error is CancellationException) {
                    // A coroutine cancellation becomes a cancelled future rather than a failed
                    // one.
                    completer.setCancelled()
                } else {
                    completer.setException(error)
                }
            } else {
                @OptIn(ExperimentalCoroutinesApi::class)
                val completed = (capture1 as Deferred<*>).getCompleted()
                completer.set(completed)
            }
            Unit
        }

        5 -> {
            val db = p1 as SupportSQLiteDatabase
            val query = capture0 as AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement
            // Compiles the saved SQL on the given database so the new statement belongs to that
            // connection.
            val statement = db.compileStatement(query.sql)
            val args = query.binds
            // Binds each argument at its 1-based position.
            args.forEachIndexed { index, _ ->
                val position = index + 1
                val arg = args[index]
                // A bind of any other type matches no branch and leaves its position unbound; for
                // binds [5L, null], position 1 gets 5 and position 2 gets NULL.
                when (arg) {
                    null -> statement.bindNull(position)
                    is Long -> statement.bindLong(position, arg)
                    is Double -> statement.bindDouble(position, arg)
                    is String -> statement.bindString(position, arg)
                    is ByteArray -> statement.bindBlob(position, arg)
                }
            }
            @Suppress("UNCHECKED_CAST")
            (capture1 as (SupportSQLiteStatement) -> Any?).invoke(statement)
        }

        else -> {
            // A null signal is skipped; the job is cancelled either way, with no cause.
            val signal = capture0 as CancellationSignal?
            if (signal != null) {
                signal.cancel()
            }
            (capture1 as Job).cancel(null)
            Unit
        }
    }
}
