/*
 * A ViewModel exposing the URL read from the saved-state key preshow_url, percent-decoded with
 * Uri.decode.
 */
package com.talvelin.app.preshow

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class PreshowViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val url: String = Uri.decode(savedStateHandle.get<String>("preshow_url"))
}
