package app.personalinfo

import com.talvelin.app.presentation.screens.account.profile.personalinfo.PersonalInformationViewModel
import kotlinx.coroutines.flow.filterNotNull

suspend fun getDCVariableCoroutine(viewModel: PersonalInformationViewModel) {
    // The alert shown after the e-mail changes; an unset value is skipped.
    val variableFlow = viewModel.emailValidator.settingsPropertiesRepository.getStringSettingZ()
    // collect suspends until the flow completes, handling each emitted string in turn.
    variableFlow.filterNotNull().collect(DCVariableCollector(viewModel))
}
