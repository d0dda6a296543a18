/*
 * Fetches chat settings from the public API once and answers later calls from memory, and derives
 * chat availability from those settings.
 */
package com.dranebex.core.repository

import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.network.api.KusPublicChatApi
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the first successful settings answer; a failure is asked for again on the next call.
 */
internal class KusChatSettingRepository(
    private val service: KusPublicChatApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Stores only a success, so after a failure the next call asks the service again. It is null
     * until then and after clear.
     */
    private var chatSettings: KusResult.Success<KusChatSetting>? = null

    /**
     * A cached answer returns at once; only the fetch switches to the IO dispatcher.
     */
    suspend fun getChatSettings(): KusResult<KusChatSetting> =
        chatSettings ?: withContext(ioDispatcher) {
            try {
                KusResult.Success(service.getChatSettings()).also { chatSettings = it }
            } catch (e: Exception) {
                KusLog.kusLogError("Error while fetching chat settings", e)
                // The exception is logged and returned as the error, not thrown.
                KusResult.Error(e)
            }
        }

    /**
     * Disabled when chat is off, offline outside the business hours of its schedule.
     */
    suspend fun isChatAvailable(): KusResult<KusChatAvailability> =
        when (val settings = getChatSettings()) {
            is KusResult.Success -> KusResult.Success(
                when {
                    // Disabled is checked first, so a turned-off chat is disabled whatever its
                    // schedule says.
                    !settings.data.enabled -> KusChatAvailability.KUS_DISABLED
                    // A null schedule compares as null, not false, so it counts as online; only a
                    // schedule reporting outside business hours gives offline.
                    settings.data.schedule?.isActiveBusinessHours() == false -> KusChatAvailability.KUS_OFFLINE
                    else -> KusChatAvailability.KUS_ONLINE
                }
            )
            else -> settings as KusResult<Nothing>
        }

    fun clear() {
        // The next getChatSettings call fetches again.
        chatSettings = null
    }
}
