// Stand-in of FirebaseUI Auth (com.firebaseui:firebase-ui-auth), which no registry serves in a
// usable form: only the classes and members the app calls, under their real names. Nobody is ever
// signed in through it.
package com.firebase.ui.auth.ui.email;

import com.firebase.ui.auth.ui.AppCompatBase;

public class EmailLinkCatcherActivity extends AppCompatBase {
}
