/*
 * Joins two configuration callbacks into one, running the earlier one first. Kind 0 accepts a
 * missing earlier callback, while other kinds need one and cast the argument to a CIO engine
 * config.
 */
package app.network.client

import io.ktor.client.engine.cio.CIOEngineConfig

class ChainedConfig(
    private val previous: ((Any) -> Unit)?,
    private val configure: (Any) -> Unit,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(o: Any) {
        when (kind) {
            0 -> {
                previous?.invoke(o)
                configure(o)
            }
            else -> {
                val config = o as CIOEngineConfig
                previous!!.invoke(config)
                configure(config)
            }
        }
    }
}
