// Stand-in of FirebaseUI Auth (com.firebaseui:firebase-ui-auth), which no registry serves in a
// usable form: only the classes and members the app calls, under their real names. Nobody is ever
// signed in through it.
package com.firebase.ui.auth.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;

// The real class extends AppCompatActivity; the stand-in extends its base FragmentActivity, since
// AppCompatActivity needs a newer customview than the class path has.
public abstract class HelperActivityBase extends FragmentActivity {
    public AuthUI getAuthUI() {
        return AuthUI.getInstance();
    }

    public FirebaseAuth getAuth() {
        return getAuthUI().getAuth();
    }

    /** Ends the flow with [resultCode] and [intent] as the activity's result. */
    public void finish(int resultCode, Intent intent) {
        setResult(resultCode, intent);
        finish();
    }
}
