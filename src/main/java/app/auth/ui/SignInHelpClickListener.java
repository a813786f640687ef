package app.auth.ui;

import activity.FragmentHostActivity;

import android.os.Bundle;
import android.view.View;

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
        // Kind 0 needs owner to be an ActivityHolder whose host is an EmailActivity. Any other
        // kind needs owner to be a WelcomeBackIdpPrompt; a mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                FragmentHostActivity host = (EmailActivity) ((ActivityHolder) owner).host;
                // Throws NullPointerException here when host is null, before the help fragment is
                // built.
                host.getClass();
                HelpFragment helpFragment = new HelpFragment();
                Bundle bundle = new Bundle();
                bundle.putString("extra_email", email);
                helpFragment.setArguments(bundle);
                host.switchFragment(helpFragment, "TroubleSigningInFragment", true, true);
                return;
            default:
                WelcomeBackIdpPrompt welcomeBackIdpPrompt = (WelcomeBackIdpPrompt) owner;
                welcomeBackIdpPrompt.b.l(welcomeBackIdpPrompt.k().b, welcomeBackIdpPrompt, email);
                return;
        }
    }
}
