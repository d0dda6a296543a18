/*
 * Keeps the deep link for the notification center in a flow that starts as Uri.EMPTY, and starts a
 * content-card observer in viewModelScope as soon as the model is created; the observer gets this
 * model and so can reach the Braze controller.
 */
package com.talvelin.app.presentation.screens.notificationcenter

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.notificationcenter.screen.ContentCardsObserver
import app.barcode.BrazeControllerService

class NotificationCenterViewModel(
    val brazeController: BrazeControllerService
) : ViewModel() {

    val deepLinkUri: MutableStateFlow<Uri> = MutableStateFlow(Uri.EMPTY)

    init {
        viewModelScope.launch {
            ContentCardsObserver(this@NotificationCenterViewModel).observe()
        }
    }

}
