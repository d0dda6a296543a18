/*
 * Forwards every emitted flag, true or false, to the view model as a SessionExpiredUpdate, one
 * update per emission.
 */
package app.home

import com.talvelin.app.presentation.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class SessionExpiredCollector(
    private val viewModel: MainViewModel
) : FlowCollector<Boolean>{
    /**
     * When placed after SessionFilterCollector, this value is always true.
     */
    override suspend fun emit(value: Boolean) {
        viewModel.updateState(
            SessionExpiredUpdate(value)
        )
    }

}
