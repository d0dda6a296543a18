/*
 * Collects each emitted string into the UI state's emailUpdatedUsioAlertMessage, replacing the
 * state with a copy that changes only that field.
 */
package app.personalinfo

import com.talvelin.app.presentation.screens.account.profile.personalinfo.PersonalInformationViewModel
import kotlinx.coroutines.flow.FlowCollector

class DCVariableCollector(
    private val model: PersonalInformationViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        model.uiState.value = model.uiState.value.copy(emailUpdatedUsioAlertMessage = value)
    }
}
