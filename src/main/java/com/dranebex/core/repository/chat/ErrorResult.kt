/*
 * Logs a failure and wraps it in an error result.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.utils.log.KusLog

/**
 * Logs the failure and hands it back as a result.
 */
internal fun errorResult(message: String, e: Exception): KusResult.Error {
    KusLog.kusLogError(message, e)
    // The exception is kept unchanged for the caller.
    return KusResult.Error(e)
}
