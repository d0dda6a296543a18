/*
 * Loads the virtual card into the view model's UI state, setting status to Loading, then to Data
 * with the mapped card, or to Error if anything throws.
 */
package app.presentation.mycard

import com.talvelin.app.presentation.models.account.toPresentation
import com.talvelin.app.presentation.screens.account.mycard.MyCardViewModel
import com.talvelin.domain.model.user.VirtualCardInfo

internal suspend fun fetchVirtualCard(viewModel: MyCardViewModel) {
    runCatching {
        // Each copy keeps the other UI state fields and replaces only status.
        viewModel.uiState.value = viewModel.uiState.value.copy(status = MyCardStatus.Loading)
        viewModel.cardRepository.fetchVirtualCard()
    }
        .onSuccess { virtualCard: VirtualCardInfo ->
            viewModel.uiState.value = viewModel.uiState.value.copy(
                status = MyCardStatus.Data(virtualCard.toPresentation())
            )
        }
        .onFailure { viewModel.uiState.value = viewModel.uiState.value.copy(status = MyCardStatus.Error) }
}
