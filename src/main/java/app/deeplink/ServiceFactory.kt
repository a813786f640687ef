/*
 * Creates one of two view models depending on which public constructor was used. The Application
 * constructor sets kind 0 and yields a ThemeHolder built with the system ConnectivityManager. The
 * WishListViewModel constructor sets kind 1 and yields an AuthViewModel wrapping it, and
 * getModelClass reports the matching class for each kind.
 */
package app.deeplink

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.auth2.AuthViewModel
import app.compose.state.WishListViewModel
import app.nav.compose.AppViewModel
import app.nav.compose.ViewModelFactory
import app.theme.ThemeHolder
import kotlin.reflect.KClass

class ServiceFactory private constructor(private val kind: Int, private val target: Any, private val modelClass: KClass<*>) : ViewModelFactory {
    constructor(viewModel: WishListViewModel) : this(1, viewModel, AuthViewModel::class)
    constructor(context: Application) : this(0, context, ThemeHolder::class)

    override fun create(): AppViewModel {
        if (kind == 0) {
                val cm =
                    (target as Application).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                return ThemeHolder(cm)
            }
        // Any kind other than 0 reaches this cast, and only the WishListViewModel constructor sets
        // such a kind.
        val authViewModel = target as WishListViewModel
        return AuthViewModel(authViewModel)
    }

    override fun getModelClass(): KClass<*> {
        return modelClass
    }
}
