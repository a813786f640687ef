package app.auth.ui;

import app.base.BaseViewModel;
import app.messaging.BackEvent;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;

public final class CredentialHintViewModel extends BaseViewModel {
    public CredentialHintViewModel(Application application) {
        super(application);
    }

    public final void requestHint() {
        // The hint picker is wrapped in a result carrying request code 101; onActivityResult only
        // acts on that same code, so both must change together.
        setResult(flow.SignInResult.forFailure(new flow.ActivityRequest(101, Credentials.getClient(getContext()).getHintPickerIntent(new HintRequest.Builder().setEmailAddressIdentifierSupported(true).build()))));
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled picker or any other request code leaves the
        // current result untouched.
        if (requestCode == 101 && resultCode == -1) {
            setResult(flow.SignInResult.forLoading());
            final Credential credential = (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
            final String id = credential.getId();
            // A failed lookup is passed on as a failure. On success, the credential's name and
            // profile picture are copied onto the event.
            accounts.AccountLookup.fetchForEmail(getAuth(), (flow.AuthFlowParams) getArguments(), id).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    BackEvent event = new BackEvent(task.getResult(), id);
                    event.setName(credential.getName());
                    event.setPhotoUri(credential.getProfilePictureUri());
                    setResult(flow.SignInResult.forSuccess(event.build()));
                    return;
                }
                setResult(flow.SignInResult.forFailure(task.getException()));
            });
        }
    }
}
