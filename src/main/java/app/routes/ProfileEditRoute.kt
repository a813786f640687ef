@file:JvmName("ProfileEditRouteKt")

package app.routes

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.auth2.AuthViewModelLocal
import app.bindings.ReferenceAdapter
import app.deeplink.ActionBarScaffolding
import app.nav.NavigatorLocal
import app.profile.edit.ConditionalDelayLauncher
import app.profile.edit.ProfileEditForm
import app.profile.edit.ProfileEditHeader
import app.profile.edit.ProfileSubmitAction
import app.profile.edit.ProfileSubmitNoGender
import app.profile.model.UserProfile
import app.profile.model.UserProfileData
import app.search.ui.ActionLambda
import app.ui.components.DialogComposables
import app.ui.components.MessageType

/**
 * Profile edit (`profile_edit`): gender, names, birthday and post code of the loaded profile.
 * "Save Changes" saves and goes back a second after the confirmation; leaving with unsaved
 * changes asks first.
 */
@Composable
fun ProfileEditRoute() {
    val viewModel = AuthViewModelLocal.current
    val navigator = NavigatorLocal.current
    val authState by viewModel.stateView.collectAsState()
    LaunchedEffect(viewModel) { viewModel.loadProfile(false) }
    // Nothing to edit until the profile has loaded.
    val profile = (authState.profileRequest.data as UserProfile?)?.profile ?: return

    // The profile with the changes made so far, compared with the loaded one on leaving.
    val edited = remember(profile) { mutableStateOf(profile) }
    val gender = remember(profile) { mutableStateOf(profile.gender) }
    val showSaveDialog = remember { mutableStateOf(false) }
    val saved = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    val onSave = remember(viewModel) { ReferenceAdapter(viewModel, 16) }
    val onSubmit = remember(profile) { ProfileSubmitAction({ onSave(it) }, profile, gender, saved) }
    val onDataChange = remember(profile) { ProfileSubmitNoGender({ edited.value = it.copy(gender = gender.value) }, profile) }
    val onBack = remember(profile, navigator) { ActionLambda(profile, navigator, edited, showSaveDialog, 2) }
    LaunchedEffect(saved.value, ConditionalDelayLauncher(scope, saved) { navigator.navigateBack() })

    ActionBarScaffolding(title = "Edit Profile", onNavigate = onBack) {
        Column {
            ProfileEditHeader(gender.value) {
                gender.value = it
                edited.value = edited.value.copy(gender = it)
            }
            ProfileEditForm(profile, onSubmit, onDataChange)
        }
    }

    DialogComposables.showDialog(
        title = "Your profile has been updated",
        visible = saved.value,
        status = MessageType.SUCCESS,
        onDismiss = { saved.value = false }
    ) {}

    // Leaving with unsaved changes: save them and leave, or leave without them.
    DialogComposables.showDialog(
        title = "Save the changes to your profile?",
        visible = showSaveDialog.value,
        onDismiss = { showSaveDialog.value = false }
    ) {
        val buttons = remember(viewModel, navigator) { RouteContentLambda(viewModel, edited, navigator, showSaveDialog) }
        buttons.invoke(currentComposer, 0)
    }
}
