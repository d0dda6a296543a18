/*
 * Fetches the organization's chat settings, and KusChatSettingRepository keeps the first
 * successful answer.
 */
package com.dranebex.core.network.api

import com.dranebex.core.models.KusChatSetting
import retrofit2.http.GET

/**
 * Chat endpoints that need no customer.
 */
interface KusPublicChatApi {

    /**
     * No customer identity is needed for this call.
     */
    @GET("p/v1/chat/settings")
    suspend fun getChatSettings(): KusChatSetting
}
