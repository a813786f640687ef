package app.nav.compose

import android.content.Context
import android.os.CancellationSignal
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

// Single-argument lambda; [kind] selects the action.
class ScopedActionLambda(val kind: Int, val capture0: Any?, val capture1: Any?) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Only kinds 1, 4 and 5 read p1.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> EffectDisposer(0, capture0 as Context, capture1 as ViewModelStoreHolder)

        1 -> {
            val builder = p1 as C0.W_2
            val animBuilder = C0.b_2.g
            val animOptions = C0.d_2()
            // Both fields start at -1, so a value animBuilder leaves unset is copied as -1.
            animOptions.a = -1
            animOptions.b = -1
            animBuilder.invoke(animOptions)
            val enterAnim = animOptions.a
            val navOptions = builder.a
            navOptions.g = enterAnim
            navOptions.h = animOptions.b
            navOptions.i = -1
            navOptions.j = -1
            val destination = capture0 as C0.K_2
            if (destination is C0.N_2) {
                // Pops up to the root graph's start destination unless the destination's hierarchy
                // contains the parent of the last back stack entry's destination.
                val iterator = C0.H_2.b(destination).iterator()
                while (true) {
                    val controller = capture1 as C0.A_2
                    if (!iterator.hasNext()) {
                        val graph = controller.g()
                        // The sequence ends when the step function returns null, so last() is the
                        // final graph reached from the controller's graph.
                        val startId = (generateSequence(graph, C0.b_2.u).last() as C0.K_2).g
                        val popUpToBuilder = C0.b_2.h
                        // This is reached only when no hierarchy destination matches, so popUpTo
                        // is set only in that case.
                        builder.d = startId
                        val popUpToOptions = C0.e0_2()
                        popUpToBuilder.invoke(popUpToOptions)
                        builder.e = popUpToOptions.a
                        break
                    }
                    val hierarchyDestination = iterator.next() as C0.K_2
                    val lastEntry = controller.g.lastOrNull() as C0.n_2?
                    val entryDestination = lastEntry?.b
                    if (hierarchyDestination == entryDestination?.b) {
                        break
                    }
                }
            }
            Unit
        }

        2 -> {
            val controller: C0.A_2 = capture0 as C0.S
            val owner = capture1 as LifecycleOwner
            // Moves the controller's lifecycle observer to the new owner.
            if (owner != controller.o) {
                val previousOwner = controller.o
                val observer = controller.s
                previousOwner?.lifecycle?.c(observer)
                controller.o = owner
                owner.lifecycle.a(observer)
            }
            D0.A_2()
        }

        3 -> EffectDisposer(2, capture0 as State<*>, capture1 as D0.i_2)

        4 -> {
            val error = p1 as Throwable?
            val completer = capture0 as C.i_2
            // A null error means success, and the result is read with getCompleted.
            if (error != null) {
                if (error is CancellationException) {
                    completer.d = true
                    val future = completer.b
                    // d is set in every case. The three references are cleared only when the
                    // future accepts the outcome.
                    if (future != null && future.b.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } else {
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.j(error)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            } else {
                val completed = (capture1 as app.coroutines.P_2).getCompleted()
                completer.d = true
                val future = completer.b
                if (future != null && future.b.i(completed)) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            }
            Unit
        }

        5 -> {
            val db = p1 as Q0.b_2
            val query = capture0 as M0.f_2
            val statement = db.n(query.a)
            val args = query.c
            // Binds each argument at its 1-based position.
            args.forEachIndexed { index, _ ->
                val position = index + 1
                val arg = args[index]
                when (arg) {
                    null -> statement.U(position)
                    is Long -> statement.B(position, arg)
                    is Double -> statement.S(arg, position)
                    is String -> statement.j(position, arg)
                    is ByteArray -> statement.F(position, arg)
                }
            }
            (capture1 as (Q0.e_2) -> Any?).invoke(statement)
        }

        else -> {
            // The signal may be null, and capture1 is cancelled in either case.
            val signal = capture0 as CancellationSignal?
            if (signal != null) {
                signal.cancel()
            }
            (capture1 as x7.s0_2).cancel(null)
            Unit
        }
    }
}
