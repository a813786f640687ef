package app.auth.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.firebase.ui.auth.ui.email.EmailActivity;
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;

public final class SignInHelpClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final String email;

    public SignInHelpClickListener(Object owner, int kind, String email) {
        this.kind = kind;
        this.owner = owner;
        this.email = email;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 needs owner to be a fragment shown by an EmailActivity. Any other kind needs owner
        // to be a WelcomeBackIdpPrompt; a mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                // Throws IllegalStateException here when the fragment has no activity, before the
                // trouble-signing-in screen is shown.
                EmailActivity host = (EmailActivity) ((Fragment) owner).requireActivity();
                host.onTroubleSigningIn(email);
                return;
            default:
                WelcomeBackIdpPrompt welcomeBackIdpPrompt = (WelcomeBackIdpPrompt) owner;
                welcomeBackIdpPrompt.b.l(welcomeBackIdpPrompt.k().b, welcomeBackIdpPrompt, email);
                return;
        }
    }
}
