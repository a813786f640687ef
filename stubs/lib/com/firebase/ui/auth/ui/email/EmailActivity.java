// Stand-in of FirebaseUI Auth (com.firebaseui:firebase-ui-auth), which no registry serves in a
// usable form: only the classes and members the app calls, under their real names. Nobody is ever
// signed in through it.
package com.firebase.ui.auth.ui.email;

import android.content.Intent;

import com.firebase.ui.auth.ui.AppCompatBase;

public class EmailActivity extends AppCompatBase {
    /** The user cannot sign in with [email]: the stand-in ends the flow as cancelled. */
    public void onTroubleSigningIn(String email) {
        finish(RESULT_CANCELED, new Intent());
    }
}
