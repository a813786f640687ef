/*
 * Holds one immutable snapshot of the authentication screens. Each remote request sits beside the
 * RequestState that tracks its result, alongside the register form's starting values. Callers
 * change it only by copying, as LoginSuccessHandler does with loginResponse.
 */
package app.auth2

import app.auth.model.RemoteLoginRequest
import app.auth.model.RemoteRegisterRequest
import app.auth.model.RemoteSocialRequest
import state.RequestState

data class AuthState(
    val registerCheckboxIsSubscribed: Int = -1,
    val updateVersion: RequestState = RequestState(),
    @JvmField
    val initialRegisterEmail: String = "",
    val loginRequest: RemoteLoginRequest? = null,
    @JvmField
    val loginResponse: RequestState = RequestState(),
    val registerRequest: RemoteRegisterRequest? = null,
    @JvmField
    val registerResponse: RequestState = RequestState(),
    val socialRequest: RemoteSocialRequest? = null,
    @JvmField
    val socialResponse: RequestState = RequestState(),
    val detectEmailRequest: RemoteSocialRequest? = null,
    @JvmField
    val detectEmailResponse: RequestState = RequestState(),
    val profileRequest: RequestState = RequestState(),
    val profileUpdateRequest: RequestState = RequestState(),
    val feedbackResponse: RequestState = RequestState()
) {
    /**
     * Because && binds tighter than ||, detection only counts once it has finished with an error.
     * A social response carrying error code 303 triggers the check on its own.
     */
    fun isEmailCheckRequired(): Boolean {
        return socialResponse.error?.code == 303 ||
                detectEmailResponse.isFinished() && detectEmailResponse.error != null
    }
}
