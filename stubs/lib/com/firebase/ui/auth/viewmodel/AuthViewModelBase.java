// Stand-in of FirebaseUI Auth (com.firebaseui:firebase-ui-auth), which no registry serves in a
// usable form: only the classes and members the app calls, under their real names. Nobody is ever
// signed in through it.
package com.firebase.ui.auth.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.data.model.Resource;
import com.google.firebase.auth.FirebaseAuth;

/** A step of the sign-in flow: it publishes its [Resource] result. */
public abstract class AuthViewModelBase<T> extends AndroidViewModel {
    private final FlowParameters arguments = new FlowParameters();
    private Resource<T> result;

    protected AuthViewModelBase(Application application) {
        super(application);
    }

    protected FlowParameters getArguments() {
        return arguments;
    }

    protected FirebaseAuth getAuth() {
        return AuthUI.getInstance().getAuth();
    }

    protected void setResult(Resource<T> output) {
        result = output;
    }

    public Resource<T> getOperation() {
        return result;
    }
}
