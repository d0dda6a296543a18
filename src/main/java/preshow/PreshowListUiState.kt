/*
 * Holds the preshows for the list screen; equality, hashing and text output depend only on that
 * list.
 */
package preshow

import com.talvelin.app.presentation.models.preshow.Preshow
import app.base.UiState

class PreshowListUiState(val preshowsList: List<Preshow> = emptyList()) : UiState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreshowListUiState) return false

        // Lists compare element by element, so equal contents mean equal states.
        if (preshowsList != other.preshowsList) return false

        return true
    }

    override fun hashCode(): Int {
        return preshowsList.hashCode()
    }

    override fun toString(): String {
        return "PreshowListUIState(preshowsList=$preshowsList)"
    }
}
