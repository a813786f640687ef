// Stand-in of FirebaseUI Auth (com.firebaseui:firebase-ui-auth), which no registry serves in a
// usable form: only the classes and members the app calls, under their real names. Nobody is ever
// signed in through it.
package com.firebase.ui.auth;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public FirebaseAuth getAuth() {
        return FirebaseAuth.getInstance();
    }

    /** A sign-in provider of the picker, by its provider id ("google.com", "facebook.com", ...). */
    public static final class IdpConfig {
        private final String providerId;

        public IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }
    }
}
