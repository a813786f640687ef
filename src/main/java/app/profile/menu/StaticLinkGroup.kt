/*
 * Builds the profile menu's static links: three top-level rows, then a collapsible POLICY section
 * holding five more rows. Each row is a StaticLinkItem. Its click either navigates to an in-app
 * Destination through the navigator, or, for customer contact, opens an external URL through the
 * navigator's uriHandler. The contact URL is derived from the collected auth state: when the
 * loaded profile has a mid, the URL is assembled from stored preferences; otherwise a fixed
 * contact page is used. The section's expansion flag is local remembered state, handed to
 * ExpandableBox along with a setter.
 */
package app.profile.menu

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth2.AuthState
import app.auth2.AuthViewModel
import app.auth2.ThemeLocals
import app.profile.model.UserProfile
import app.nav.Destination
import app.nav.LocalNavigator
import app.theme.LocalColors
import app.ui.components.ExpandableBox
import androidx.compose.runtime.collectAsState
import app.util2.AppUtils3.getPreference

@Composable
fun StaticLinkGroup() {
    val navigator = LocalNavigator.current
    // The cast assumes the provided app state is an AuthViewModel; any other type throws
    // ClassCastException during composition.
    val appState = ThemeLocals.LocalAppState.current as AuthViewModel
    // Collecting stateView as Compose state makes this composable recompose on auth changes, so
    // contactUrl is rebuilt whenever the profile changes.
    val authState by appState.stateView.collectAsState()
    // The flag survives recomposition, starts collapsed, and resets if this composable leaves
    // composition.
    val expanded = remember { mutableStateOf(false) }

    // Null data gives a null profile and selects the plain contact URL, but non-null data of
    // another type throws ClassCastException.
    val profile = (authState.profileRequest.data as UserProfile?)?.profile
    // Only the presence of mid is checked here; the appended values all come from preferences, not
    // from the profile. A missing preference defaults to an empty string, so an absent token still
    // yields "&token=" with nothing after it.
    val contactUrl = if (profile?.mid != null) {
        // The tag is encoded because it becomes a path segment; the values below are encoded
        // separately as query parameters.
        val affiliateTag = Uri.encode(getPreference("affilaiteTag", ""))
        val userToken = getPreference("userToken", "")
        val email = getPreference("subscriptionEmail", "")
        val memberId = getPreference("memberId", "")

        // Add email and mid parameters
        "https://www.deals.example/auth/" + affiliateTag + "?page=contact" +
                "&token=" + Uri.encode(userToken) +
                "&email=" + Uri.encode(email) +
                "&mid=" + Uri.encode(memberId)
    } else {
        "https://www.deals.example/contact"
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        StaticLinkItem(
            text = "Help & FAQ",
            onClick = { navigator.navigate(Destination.MenuHelp) }
        )

        StaticLinkItem(
            text = "Customer Contact",
            onClick = { navigator.uriHandler?.openUri(contactUrl) }
        )

        StaticLinkItem(
            text = "About Us",
            onClick = { navigator.navigate(Destination.MenuAboutus) }
        )

        // The box receives the current flag and writes changes back through shouldExpand, so the
        // open state stays owned by this composable.
        ExpandableBox(
            expanded = expanded.value,
            shouldExpand = { expanded.value = it },
            title = "POLICY",
            content = {
                Column(
                    modifier = Modifier.background(LocalColors.current.backgroundPrimary),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // HowitWorks Item
                    StaticLinkItem(
                        text = "How it Works",
                        topPadding = 0.dp,
                        onClick = { navigator.navigate(Destination.MenuPolicyHowitwork) }
                    )

                    // Fine Print Item
                    StaticLinkItem(
                        text = "Universal Fine Print",
                        onClick = { navigator.navigate(Destination.MenuPolicyProduct) }
                    )

                    // Cancellation Policy Item
                    StaticLinkItem(
                        text = "Cancellation Policy",
                        onClick = { navigator.navigate(Destination.MenuPolicyCancel) }
                    )

                    // Terms Item
                    StaticLinkItem(
                        text = "Terms and Conditions",
                        onClick = { navigator.navigate(Destination.MenuPolicyTerms) }
                    )

                    // Privacy Item
                    StaticLinkItem(
                        text = "Privacy Policy",
                        onClick = { navigator.navigate(Destination.MenuPolicyPrivacy) }
                    )
                }
            },
            topPadding = 12.dp
        )
    }
}
