// Stand-in of Firebase Auth (com.google.firebase:firebase-auth), which no registry serves: only the
// members the app calls, under their real names. Nobody is ever signed in through it.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}
