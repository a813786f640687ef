/*
 * A function object with no arguments, bound to an SdkController; its kind picks which of two
 * values is passed to I_2.a when it is invoked. Kind 0 takes the first branch and every other kind
 * the second.
 */
package app.marigold.inapp

import kotlin.jvm.internal.Lambda

import app.coroutines.H_2
import app.coroutines.I_2
import app.coroutines.X_2

internal class DispatchLambda(private val owner: SdkController, private val kind: Int) : Lambda<H_2>(0),
    Function0<H_2> {
    override fun invoke(): H_2 {
        return when (this.kind) {
            0 -> {
                owner.apiThrottleCache
                return I_2.a(X_2.a)
            }
            else -> {
                owner.apiThrottleCache
                return I_2.a(C7.p_2.a)
            }
        }
    }
}
