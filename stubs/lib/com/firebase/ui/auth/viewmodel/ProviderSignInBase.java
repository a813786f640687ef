// Stand-in of FirebaseUI Auth (com.firebaseui:firebase-ui-auth), which no registry serves in a
// usable form: only the classes and members the app calls, under their real names. Nobody is ever
// signed in through it.
package com.firebase.ui.auth.viewmodel;

import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.firebase.auth.FirebaseAuth;

/** A provider's sign-in; the stand-in has no providers, so none is ever started. */
public abstract class ProviderSignInBase<T> {
    public abstract void startSignIn(FirebaseAuth auth, HelperActivityBase activity, String providerId);
}
