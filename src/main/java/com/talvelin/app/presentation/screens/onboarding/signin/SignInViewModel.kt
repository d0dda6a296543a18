package com.talvelin.app.presentation.screens.onboarding.signin

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.u0_2
import androidx.lifecycle.viewModelScope
import app.barcode.BrazeControllerService
import app.barcode.ErrorReporter
import app.barcode.DranebexControllerService
import app.barcode.BraveMexService
import app.subscription.SettingsFlagUseCase
import app.subscription.SettingsStatusUseCase
import app.subscription.SignInUseCase
import app.subscription.UserFlagUseCase
import app.subscription.UserHolder
import app.subscription.UserQueryUseCase
import app.subscription.UserRepositoryDispatcherB
import app.ui.toDisplayError
import auth.AuthError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SignInViewModel(
    savedStateHandle: SavedStateHandle,
    private val userSignInUseCase: UserQueryUseCase,
    private val ioDispatcher: u0_2,
    private val signInWithEmailUseCase: UserFlagUseCase,
    private val googleSignInClient: ve.a_2,
    private val signInWithFacebookUseCase: SettingsFlagUseCase,
    private val signInClickedUseCase: SettingsStatusUseCase,
    private val sessionManager: UserRepositoryDispatcherB,
    private val getFacebookTokenUseCase: UserFlagUseCase,
    private val userDataStore: UserQueryUseCase,
    private val authUserUseCase: r.p_2,
    private val analyticsUserRepository: SignInUseCase,
    val analytics: ErrorReporter,
    private val braveMexService: BraveMexService,
    private val pendingClassStorage: UserHolder,
) : ViewModel() {

    /**
     * The email arrives URL-encoded. A missing value ends up as an empty string.
     */
    private val _uiState = mutableStateOf(
        SignInUIState(
            email = Uri.decode(savedStateHandle.get<String>("email")) ?: "",
            previouslyLoggedInUser = "",
            userSignIn = SignInStatus.Idle,
            posters = emptyList(),
        )
    )

    /**
     * The default capacity is rendezvous, so send suspends until a collector takes the event. Each
     * event reaches one collector only.
     */
    private val _events = Channel<AccountEvent>()
    val events = _events.receiveAsFlow()

    lateinit var braze: BrazeControllerService
    lateinit var dranebex: DranebexControllerService

    /**
     * Each launch copies the state current when it finishes, so the four results merge whatever
     * order they arrive in.
     */
    init {
        viewModelScope.launch {
            val posters = userDataStore.execute()
            _uiState.value = getUiState().copy(posters = posters)
        }
        viewModelScope.launch {
            val enabled = signInClickedUseCase.execute()
            _uiState.value = getUiState().copy(googleSignInEnabled = enabled)
        }
        viewModelScope.launch {
            val enabled = signInWithFacebookUseCase.execute()
            _uiState.value = getUiState().copy(facebookSignInEnabled = enabled)
        }
        viewModelScope.launch {
            val previousUser = pendingClassStorage.execute()
            _uiState.value = getUiState().copy(previouslyLoggedInUser = previousUser)
        }
    }

    fun resetStatus() {
        _uiState.value = getUiState().copy(userSignIn = SignInStatus.Idle)
    }

    fun clearErrors() {
        _uiState.value = getUiState().copy(showClearPrefDialog = false)
    }

    fun getUiState(): SignInUIState = _uiState.value

    fun setErrorMessage(errorMessage: String?) {
        _uiState.value = getUiState().copy(errorMessage = errorMessage)
    }

    /**
     * Only "google" and "facebook" raise a progress flag. Other values still attempt sign-in.
     */
    fun createSocialSignIn(token: String?, socialMedia: String) {
        when (socialMedia) {
            "google" -> _uiState.value = getUiState().copy(processingGoogleSignIn = true)
            "facebook" -> _uiState.value = getUiState().copy(processingFacebookSignIn = true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            val result = runCatching {
                // Kind 0 calls briroRix and any other kind calls signInWithPassword.
                // A null token is sent as an empty string.
                val user = if (signInWithEmailUseCase.kind == 0) {
                    signInWithEmailUseCase.userRepository.briroRix(token ?: "", socialMedia)
                } else {
                    signInWithEmailUseCase.userRepository.signInWithPassword(token ?: "", socialMedia)
                }
                // A throw here or in the registration steps below also lands in onFailure, even
                // though a user was already returned.
                braveMexService.identify(user.id, user.email)
                val loggedIn = analyticsUserRepository.execute()
                // The lateinit braze and dranebex must be assigned before this runs. Otherwise the
                // access exception is caught and reported as a sign-in failure.
                dranebex.registerPushToken(loggedIn)
                braze.register(loggedIn)
            }
            result
                .onSuccess {
                    // For any value other than these two, success leaves the state unchanged.
                    when (socialMedia) {
                        "google" -> _uiState.value = getUiState().copy(processing = true, processingGoogleSignIn = false)
                        "facebook" -> _uiState.value = getUiState().copy(processing = true, processingFacebookSignIn = false)
                    }
                }
                .onFailure { throwable ->
                    when (throwable) {
                        is AuthError.BadRequestError -> {
                            // This check is always true for Google and Facebook attempts. Any
                            // other value takes the invalid-email branch.
                            if (socialMedia == "google" || socialMedia == "facebook") {
                                val errorMessage = throwable.error?.toDisplayError()
                                when (socialMedia) {
                                    "google" -> _uiState.value = getUiState().copy(
                                        userSignIn = SignInStatus.UserDoesNotExist(errorMessage),
                                        processingGoogleSignIn = false
                                    )
                                    "facebook" -> _uiState.value = getUiState().copy(
                                        userSignIn = SignInStatus.UserDoesNotExist(errorMessage),
                                        processingFacebookSignIn = false
                                    )
                                }
                            } else {
                                // The error message is stored first. The copy below then keeps it
                                // and disables submit.
                                setErrorMessage(errorMessage = throwable.message)
                                _uiState.value = getUiState().copy(
                                    submitEnabled = false,
                                    userSignIn = SignInStatus.InvalidEmailFormat
                                )
                            }
                        }
                        else -> {
                            // Anything that is not "google", including unknown values, clears the
                            // Facebook progress flag.
                            when (socialMedia) {
                                "google" -> _uiState.value = getUiState().copy(
                                    userSignIn = SignInStatus.Undefined,
                                    processingGoogleSignIn = false
                                )
                                else -> _uiState.value = getUiState().copy(
                                    userSignIn = SignInStatus.Undefined,
                                    processingFacebookSignIn = false
                                )
                            }
                        }
                    }
                }
        }
    }
}
