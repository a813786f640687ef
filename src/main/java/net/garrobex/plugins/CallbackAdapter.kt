package net.garrobex.plugins

/**
 * One-argument callbacks chosen by kind. Kinds 5 (Daily), 6 (Weekly) and 7 (Never) are the
 * option callbacks of the subscription segment buttons: each passes the option its button
 * reports on to [target].
 */
class CallbackAdapter(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            5, 6, 7 -> (target as (Int) -> Unit)(value as Int)
            else -> throw IllegalStateException("CallbackAdapter kind $kind")
        }
    }
}
