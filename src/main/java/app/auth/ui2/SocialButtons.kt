/*
 * Draws a 200 dp row of two equal-width image buttons for Facebook and Google sign-in within a
 * purchase flow. A Facebook tap runs a remembered FacebookLoginAction. A Google tap logs the
 * click, records price option and deal key on the view model, and starts a Google Sign-In intent
 * through an activity-result launcher that sends its result to AuthResultHandler.
 */
package app.auth.ui2

import com.gogroopie.m.android.R

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.Analytics
import app.auth2.AuthViewModel
import app.auth2.ThemeLocals
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

@Composable
fun SocialButtons(
    intentProvider: String,
    dealKey: String,
    priceOption: Int,
) {
    val context = LocalContext.current
    // Both casts throw ClassCastException unless the composition local holds an AuthViewModel and
    // the context is a ComponentActivity.
    val authVm = ThemeLocals.LocalAppState.current as AuthViewModel

    val activity = LocalContext.current as ComponentActivity

    // The launcher must be registered during composition rather than inside the click. The handler
    // is remembered per view model, so recomposition keeps the same callback.
    val googleLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = remember(authVm) { AuthResultHandler(authVm, 2) },
        )

    Row(
        modifier = Modifier.width(200.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(id = R.drawable.facebook_login),
            modifier =
                Modifier
                    .height(64.dp)
                    .weight(1f)
                    .clickable(
                        onClick =
                            remember(intentProvider, authVm, dealKey, priceOption, context) {
                                FacebookLoginAction(intentProvider, authVm, dealKey, priceOption, context)
                            },
                    ),
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )
        Image(
            painter = painterResource(id = R.drawable.gllogi),
            modifier =
                Modifier
                    .weight(1f)
                    .height(64.dp)
                    .clickable(onClick = {
                        trackSocialClick("google", intentProvider)
                        authVm.selectTab(priceOption, dealKey)
                        val gso =
                            GoogleSignInOptions
                                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                                .requestEmail()
                                .build()
                        val googleClient = GoogleSignIn.getClient(activity, gso)
                        googleLauncher.launch(googleClient.signInIntent)
                    }),
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Logs a click event with type under intent_provider and provider under deal_key. The Google tap
 * above passes "google" and the screen's intentProvider.
 */
fun trackSocialClick(
    type: String,
    provider: String,
) {
    Analytics.logEvent(
        mapOf(
            "ename" to "social_click",
            "etype" to "click",
            "intent_provider" to type,
            "deal_key" to provider,
        ),
    )
}
