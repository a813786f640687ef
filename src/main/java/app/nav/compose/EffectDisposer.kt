package app.nav.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

/**
 * The onDispose results of the effects in [ScopedActionLambda]; [kind] selects the action.
 * Kind 0 clears a composition's own view-model store unless its activity is only being recreated,
 * kind 2 completes the transitions of the visible back stack entries, kind 1 does nothing.
 */
class EffectDisposer(private val kind: Int, private val first: Any?, private val second: Any?) :
    DisposableEffectResult {

    override fun dispose() {
        when (kind) {
            0 -> {
                var context = first as Context
                while (context !is Activity && context is ContextWrapper) {
                    context = context.baseContext
                }
                if ((context as? Activity)?.isChangingConfigurations != true) {
                    val holder = second as ViewModelStoreHolder
                    holder.viewModelStore.clear()
                    holder.disposeStore()
                }
            }
            2 -> {
                val navigator = second as ComposeNavigator
                ((first as State<*>).value as Collection<*>).forEach {
                    navigator.onTransitionComplete(it as NavBackStackEntry)
                }
            }
        }
    }
}
