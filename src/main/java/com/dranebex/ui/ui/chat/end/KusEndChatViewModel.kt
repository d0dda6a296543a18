/*
 * Ends one conversation through the chat provider and publishes the progress as LiveData of
 * KusResult<Boolean>. The value goes Loading, then Success(true) on success. An error is logged
 * and turned into Success(false), so observers never receive an Error.
 */
package com.dranebex.ui.ui.chat.end

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusResult
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.launch

internal class KusEndChatViewModel(
    private val conversationId: String,
    private val chatProvider: KusChatProvider
) : ViewModel() {
    private val _chatEndedEvent = MutableLiveData<KusResult<Boolean>>()
    val chatEndedEvent: LiveData<KusResult<Boolean>> = _chatEndedEvent

    init {
        // Gives observers a defined "not ended" state before endChat is called.
        _chatEndedEvent.value = KusResult.Success(false)
    }

    fun endChat() {
        // viewModelScope cancels the request if the view model is cleared.
        viewModelScope.launch {
            _chatEndedEvent.value = KusResult.Loading
            when (val state = chatProvider.endConversation(conversationId)) {
                is KusResult.Success -> {
                    _chatEndedEvent.value = KusResult.Success(true)
                }
                is KusResult.Error -> {
                    KusLog.kusLogDebug("Error ending chat ${state.exception.localizedMessage}")
                    // Success(false) lets the sheet stop its spinner and stay open instead of
                    // handling an Error case.
                    _chatEndedEvent.value = KusResult.Success(false)
                }
                else -> {}
            }
        }
    }
}
