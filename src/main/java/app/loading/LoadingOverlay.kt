/*
 * Holds app-wide overlay and outcome flags as Compose state and renders the root composition.
 * render builds every view model through viewModel, so each lives as long as the owning store. It
 * passes them with the navigator into AppMainScreenContent and draws that content with the spinner
 * layered on top while the visible flag is set. setFlags records a subscription outcome and also
 * hides the spinner.
 */
package app.loading

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import app.auth2.AuthViewModel
import app.compose.state.WishListViewModel
import app.config2.ConfigStore
import app.dealdetail.DealDetailViewModel
import app.deals.DealRepository
import app.deeplink.AppMainScreenContent
import app.deeplink.DeepLinkHandler
import app.home.SessionRefresher
import app.nav.RouteNavigator
import app.payments.CheckoutViewModel
import app.settings.AppSettings
import app.settings.SettingsStore
import app.theme.AppTheme
import app.theme.ThemeHolder

/**
 * The app's root: creates the view models and stores once, the navigation controller and the
 * navigator, opens the deep link of each new intent, and shows the main screen inside the theme.
 * Long actions show a spinner over it through [show] and [hide].
 */
object LoadingOverlay {
    /**
     * Compose snapshot state, so a render that reads it recomposes when show, hide or setFlags
     * change it.
     */
    private val visible = mutableStateOf(false)

    /** Outcome of the last subscription step: whether it finished and whether it succeeded. */
    val completed = mutableStateOf(false)
    val succeeded = mutableStateOf(false)

    fun show() {
        visible.value = true
    }

    fun hide() {
        visible.value = false
    }

    /**
     * Writes both outcome flags and clears the spinner in one call, so a finished step never
     * leaves the overlay up.
     */
    fun setFlags(completed: Boolean, succeeded: Boolean) {
        this.completed.value = completed
        this.succeeded.value = succeeded
        visible.value = false
    }

    @JvmStatic
    @Composable
    fun render(modifier: Modifier?, intentState: MutableState<Intent?>) {
        val context = LocalContext.current.applicationContext
        val wishListViewModel = viewModel { WishListViewModel() }
        val authViewModel = viewModel { AuthViewModel(wishListViewModel) }
        val themeHolder = viewModel {
            // The connectivity service is fetched from the application context, which outlives the
            // activity hosting the composition.
            ThemeHolder(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        }
        val settingsStore = viewModel { SettingsStore() }
        val dealDetailViewModel = viewModel { DealDetailViewModel() }
        val appSettings = viewModel { AppSettings() }
        val sessionRefresher = viewModel { SessionRefresher() }
        val dealRepository = viewModel { DealRepository() }
        val configStore = viewModel { ConfigStore() }
        val checkoutViewModel = viewModel { CheckoutViewModel() }
        val cartController = viewModel { CartController() }

        val navController = rememberNavController()
        val uriHandler = LocalUriHandler.current
        // Keyed on the nav controller, so a new navigator is built only when the controller
        // changes.
        val routeNavigator = remember(navController) { RouteNavigator(navController, uriHandler) }

        val intent = intentState.value
        // Keyed on the intent, so the deep link runs once per new intent value, and a running
        // handler is cancelled if another intent arrives first.
        LaunchedEffect(intent) { DeepLinkHandler(intent, sessionRefresher).handle() }
        LaunchedEffect(themeHolder) { themeHolder.refresh() }
        LaunchedEffect(settingsStore) { settingsStore.followSort(appSettings) }

        // Keyed only on the navigator; viewModel returns the same instances across recompositions,
        // so the captured references stay current.
        val content = remember(routeNavigator) {
            AppMainScreenContent(
                authViewModel, wishListViewModel, themeHolder, routeNavigator, settingsStore,
                dealDetailViewModel, appSettings, sessionRefresher, dealRepository, configStore,
                checkoutViewModel, cartController, navController,
            )
        }
        AppTheme {
            Box(modifier = modifier ?: Modifier.fillMaxSize()) {
                content.invoke(currentComposer, 0)
                // Drawn after the content inside the same Box, so the spinner sits above it,
                // centred.
                if (visible.value) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}
