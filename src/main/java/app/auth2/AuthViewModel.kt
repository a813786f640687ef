/*
 * Keeps the sign-in, registration and profile screen state in one AuthState held in a
 * MutableStateFlow, exposed read-only through stateView. Each action first updates the state on
 * the caller's thread, then launches its network work on Dispatchers.IO in viewModelScope through
 * a helper object that is given this view model. Profile actions read the stored user token from
 * shared preferences before launching. The clear methods reset request and response pairs so the
 * next attempt starts from an initial state.
 */
package app.auth2

import android.content.Context
import app.auth.model.RemoteSocialRequest
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.compose.state.WishListViewModel
import app.profile.model.UserProfile
import app.profile.model.UserProfileData
import com.gogroopie.m.android.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.ApiState
import state.RequestState

class AuthViewModel(
    val source: WishListViewModel? = null,
) : BaseViewModel() {

  /**
   * The mutable flow is written only through update; observers should collect stateView.
   */
  @JvmField
  val state = MutableStateFlow(AuthState())
  @JvmField
  val stateView = state.asStateFlow()



  fun submitAuth(request: RemoteSocialRequest, updateBoth: Boolean) {
    clearTokenError()
    // Stores the request and a fresh ApiState() before launching, so the UI reflects the new
    // attempt before any background work runs.
    state.update { it.copy(socialRequest = request, socialResponse = ApiState()) }
    viewModelScope.launch(Dispatchers.IO) {
      SocialSignInHandler(request, updateBoth, this@AuthViewModel).run()
    }
  }

  fun setEmail(email: String) {

    state.update { it.copy(initialRegisterEmail = email) }
  }

  fun updateEmail(email: String, force: Boolean) {
    // A request still loading is never restarted, and a finished one is repeated only when force
    // is true.
    if (stateView.value.profileRequest.isLoading()) return
    if (!force && stateView.value.profileRequest.isFinished()) return

    state.update { it.copy(profileRequest = ApiState()) }

    // A null app instance or a missing key both give an empty token.
    val token = MyApp.instance?.applicationContext
      ?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
      ?.getString("userToken", "") ?: ""

    // Without a token the error message is stored in profileRequest and nothing is launched.
    if (token.isEmpty()) {
      state.update { it.copy(profileRequest = ApiState("Unable to load user profile. Please try again later")) }
      return
    }

    viewModelScope.launch(Dispatchers.IO) {
      MemberSubscriptionSync(token, email, this@AuthViewModel).run()
    }
  }

  fun loadProfile(force: Boolean) {
    if (stateView.value.profileRequest.isLoading()) return
    if (!force && stateView.value.profileRequest.isFinished()) return

    val token = MyApp.instance?.applicationContext
      ?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
      ?.getString("userToken", "") ?: ""

    // Unlike updateEmail, this returns silently and leaves profileRequest untouched.
    if (token.isEmpty()) {
      return
    }

    viewModelScope.launch(Dispatchers.IO) {
      AccountStateUpdater(token, this@AuthViewModel).run()
    }
  }

  fun reset() {
    clearEmailError()
    clearTokenError()
    clearPasswordError()
    setEmail("")

  }

  fun clearEmailError() {
    // Skips the update when the response is already initial, so collectors get no extra emission.
    if (stateView.value.loginResponse.isInit()) return
    state.update { it.copy(loginRequest = null, loginResponse = RequestState()) }
  }

  fun clearPasswordError() {
    if (stateView.value.registerResponse.isInit()) return
    state.update { it.copy(registerRequest = null, registerResponse = RequestState()) }
  }

  /** Editing the login form clears the last login answer. */
  fun resetLogin() = clearEmailError()

  /** Editing the register form clears the last registration answer. */
  fun resetRegister() = clearPasswordError()

  fun clearTokenError() {
    // Also clears the detect-email pair, since both belong to the social flow.
    if (stateView.value.socialResponse.isInit()) return
    state.update {
      it.copy(
        socialRequest = null,
        socialResponse = RequestState(),
        detectEmailRequest = null,
        detectEmailResponse = RequestState()
      )
    }
  }

  /**
   * For example, "login" stores -1. A later "register" call turns that -1 into 1 whatever the
   * index is. After that, selectTab(0, "register") stores 0.
   */
  fun selectTab(index: Int, screenType: String) {
    val isLogin = screenType == "login"

    if (isLogin) {
      state.update { it.copy(registerCheckboxIsSubscribed = -1) }
      return
    }

    if (screenType == "register" && stateView.value.registerCheckboxIsSubscribed == -1) {
      state.update { it.copy(registerCheckboxIsSubscribed = 1) }
      return
    }

    state.update { it.copy(registerCheckboxIsSubscribed = index) }
  }

  fun submitEmail(email: String) {
    if (email.isNotEmpty()) {
      if (stateView.value.socialRequest == null) {
        state.update { it.copy(socialResponse = ApiState("Unable to load profile data. Please try again.")) }
        return
      }
      // Copies the earlier social request and replaces only its email.
      val oldSocial = stateView.value.socialRequest!!
      val request = RemoteSocialRequest(
        oldSocial.type,
        email,
        oldSocial.subscribe,
        oldSocial.affiliate,
        oldSocial.socialData
      )

      // Clearing must come before the detect-email fields are set, because clearTokenError also
      // resets them.
      clearTokenError()
      state.update {
        it.copy(
          detectEmailRequest = request,
          detectEmailResponse = ApiState()
        )
      }
      submitAuth(request, true)

    } else {
      state.update { it.copy(detectEmailResponse = ApiState("Please provide valid email")) }
    }
  }

  fun saveProfile(profile: UserProfileData) {
    // Expects profileRequest to hold a loaded UserProfile and keeps its orders while replacing the
    // profile data.
    val old = state.value.profileRequest.data as UserProfile
    val newProfile = UserProfile(profile, old.orders)

    viewModelScope.launch(Dispatchers.IO) {
      SubscriptionRefresher(newProfile, this@AuthViewModel).run()
    }

  }


}
