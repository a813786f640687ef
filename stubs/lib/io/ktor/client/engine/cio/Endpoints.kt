// Stand-ins of two internal classes of Ktor's CIO engine (ktor-client-cio), which no code
// outside Ktor can reach: o_2 = Endpoint, e_2 = CIOEngine. Only dead branches of merged
// dispatchers use them (SheetActionLambda kind 5, ActionLambda kind 11); nothing builds them.
package io.ktor.client.engine.cio

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/** A connection endpoint of the engine; l0() releases the connection it had taken. */
interface o_2 {
    fun l0()
}

/** The engine; g = its endpoints by endpoint id, each removed when it is done. */
class e_2 {
    val g: ConcurrentMap<String, o_2> = ConcurrentHashMap()
}
