/*
 * Turns the platform's credential hint picker into a signed-in User candidate. requestHint
 * publishes a failure whose PendingIntentRequiredException carries the picker intent and request
 * code 101, which the host launches and reports back through onActivityResult. On code 101 with
 * RESULT_OK, that method reads the chosen credential and asks ProviderUtils for its top provider.
 * It publishes loading first, then either a success User or the lookup's failure.
 */
package app.auth.ui;

import android.app.Application;
import android.content.Intent;

import com.firebase.ui.auth.data.model.PendingIntentRequiredException;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.User;
import com.firebase.ui.auth.util.data.ProviderUtils;
import com.firebase.ui.auth.viewmodel.AuthViewModelBase;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;

public final class CredentialHintViewModel extends AuthViewModelBase<User> {
    public CredentialHintViewModel(Application application) {
        super(application);
    }

    public final void requestHint() {
        // Email identifiers are allowed in the hint request, so the picker can offer email
        // addresses.
        setResult(Resource.forFailure(new PendingIntentRequiredException(Credentials.getClient(getApplication()).getHintPickerIntent(new HintRequest.Builder().setEmailAddressIdentifierSupported(true).build()), 101)));
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled picker or any other request code leaves the
        // current result unchanged.
        if (requestCode == 101 && resultCode == -1) {
            setResult(Resource.forLoading());
            final Credential credential = (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
            final String id = credential.getId();
            ProviderUtils.fetchTopProvider(getAuth(), getArguments(), id).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    User.Builder user = new User.Builder(task.getResult(), id);
                    user.setName(credential.getName());
                    user.setPhotoUri(credential.getProfilePictureUri());
                    setResult(Resource.forSuccess(user.build()));
                    return;
                }
                setResult(Resource.forFailure(task.getException()));
            });
        }
    }
}
