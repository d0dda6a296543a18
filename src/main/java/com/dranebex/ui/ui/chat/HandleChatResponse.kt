/*
 * Expects a Success result and hands its entry list to the view model's UI conversion.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.KusResult

suspend fun handleChatResponse(model: KusChatViewModel, result: KusResult<List<Any>>) {
    val data = (result as KusResult.Success).data
    model.convertChatResponseToUIModel(data)
}
