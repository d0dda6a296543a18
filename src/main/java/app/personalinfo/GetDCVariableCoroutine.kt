package app.personalinfo

import com.talvelin.app.presentation.screens.account.profile.personalinfo.PersonalInformationViewModel

suspend fun getDCVariableCoroutine(viewModel: PersonalInformationViewModel) {
    val useCase = viewModel.dcVariableUseCase
    // The use case's type flag selects which repository flow is read.
    val variableFlow = when (useCase.type) {
        0 -> useCase.repository.observeDcVariable()
        else -> useCase.repository.observeSecondaryVariable()
    }
    // collect suspends until the flow completes, handling each emitted string in turn.
    variableFlow.collect(DCVariableCollector(viewModel))
}
