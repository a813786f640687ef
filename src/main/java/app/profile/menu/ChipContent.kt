/*
 * Draws the logged-out header of the More menu from two composition locals, the screen's navigator
 * and the app state, which must be an AuthViewModel; both feed the sign-in button's click action.
 */
package app.profile.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.auth2.AuthViewModel
import app.auth2.ThemeLocals
import app.nav.NavigatorLocal
import app.ui.components.SubmitButton
import com.gogroopie.m.android.R

/**
 * Logged-out header of the More menu: the default avatar and a sign-in button that opens
 * `login/0/0` through [DealLoginAction].
 */
object ChipContent {
    @JvmStatic
    @Composable
    fun Content() {
        // Without a provider this navigator has no controller, so the button's navigation would do
        // nothing.
        val navigator = NavigatorLocal.current
        // The cast throws when the provided app state is not an AuthViewModel.
        val viewModel = ThemeLocals.LocalAppState.current as AuthViewModel
        Image(
            painter = painterResource(R.drawable.profile),
            contentDescription = "",
            contentScale = ContentScale.Fit,
            modifier = Modifier.padding(top = 20.dp).height(130.dp)
        )
        // Keyed on both values, remember keeps one DealLoginAction across recompositions and
        // builds a new one only when the view model or navigator changes.
        SubmitButton(
            text = "Sign in or Register",
            onClick = remember(viewModel, navigator) { DealLoginAction(viewModel, navigator) }
        )
    }

    /**
     * Lets callers write ChipContent() as a composable call.
     */
    @Composable
    operator fun invoke() = Content()
}
