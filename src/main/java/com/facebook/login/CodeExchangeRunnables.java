// The code-exchange runnables of Facebook login 17 (CustomTabLoginMethodHandler.onCustomTabComplete
// and NativeAppLoginMethodHandler.processSuccessResponse), which the shrinker made static `a` and merged
// into app.messaging.DispatchRunnable (kinds 6 and 7). They call protected members of the handlers,
// hence this file in the library's package.
package com.facebook.login;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;

public final class CodeExchangeRunnables {
    private CodeExchangeRunnables() {
    }

    /** Exchanges the code of a custom-tab login and completes the login with the result or the error. */
    public static void a(CustomTabLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
        try {
            handler.onComplete(request, handler.processCodeExchange(request, values), null);
        } catch (FacebookException ex) {
            handler.onComplete(request, null, ex);
        }
    }

    /** Exchanges the code of a native-app login; a server error keeps its type, message and code. */
    public static void a(NativeAppLoginMethodHandler handler, LoginClient.Request request, Bundle extras) {
        try {
            handler.handleResultOk(request, handler.processCodeExchange(request, extras));
        } catch (FacebookServiceException ex) {
            FacebookRequestError requestError = ex.getRequestError();
            handler.handleResultError(request, requestError.getErrorType(), requestError.getErrorMessage(),
                    String.valueOf(requestError.getErrorCode()));
        } catch (FacebookException ex) {
            handler.handleResultError(request, null, ex.getMessage(), null);
        }
    }
}
