/*
 * Collects a flow of mixed values into SignInViewModel's uiState by copying the current state with
 * the new details.
 */
package io

import com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel
import com.talvelin.domain.model.UserBasicDetails
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the stored basic details in the sign-in state; other values (a session count) change
 * nothing.
 */
internal class SignInSessionCollector(private val model: SignInViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The nullable type check also matches null, so a null emission clears userBasicDetails.
        if (value is UserBasicDetails?) {
            model.uiState.value = model.getUiState().copy(userBasicDetails = value)
        }
    }
}
