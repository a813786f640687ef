/*
 * Turns a source into a Flow by kind: 0 emits each Iterable element, 1 emits the source as one
 * value, and any other kind runs the source as a suspending block on a SafeCollector over the
 * downstream collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow.collect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class FlowBuilder(val source: Any?, val kind: Int) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> for (i in (source as Iterable<*>)) collector.emit(i)
            1 -> collector.emit(source as Any?)
            else -> {
                val collectorSafe = SafeCollector(collector, coroutineContext)
                try {
                    val block = source as suspend (SafeCollector<Any?>) -> Unit
                    block(collectorSafe)
                } finally {
                    // Runs even when the block throws.
                    collectorSafe.releaseIntercepted()
                }
            }
        }
    }
}
