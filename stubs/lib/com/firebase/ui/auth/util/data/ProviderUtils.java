// Stand-in of FirebaseUI Auth (com.firebaseui:firebase-ui-auth), which no registry serves in a
// usable form: only the classes and members the app calls, under their real names. Nobody is ever
// signed in through it.
package com.firebase.ui.auth.util.data;

import com.firebase.ui.auth.data.model.FlowParameters;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

public final class ProviderUtils {
    private ProviderUtils() {
    }

    /** The provider [email] signs in with: the stand-in knows no accounts, so the lookup fails. */
    public static Task<String> fetchTopProvider(FirebaseAuth auth, FlowParameters params, String email) {
        return Tasks.forException(new IllegalStateException("No account for " + email));
    }
}
