// Stand-in of FirebaseUI Auth (com.firebaseui:firebase-ui-auth), which no registry serves in a
// usable form: only the classes and members the app calls, under their real names. Nobody is ever
// signed in through it.
package com.firebase.ui.auth.data.model;

/** The state of a sign-in step: loading, done with a value, or failed. */
public final class Resource<T> {
    private final T value;
    private final Exception exception;
    private final boolean loading;

    private Resource(T value, Exception exception, boolean loading) {
        this.value = value;
        this.exception = exception;
        this.loading = loading;
    }

    public static <T> Resource<T> forSuccess(T value) {
        return new Resource<>(value, null, false);
    }

    public static <T> Resource<T> forFailure(Exception e) {
        return new Resource<>(null, e, false);
    }

    public static <T> Resource<T> forLoading() {
        return new Resource<>(null, null, true);
    }
}
