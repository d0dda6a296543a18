/*
 * Result wrapper with success, error and loading states.
 */
package com.dranebex.core.models

/**
 * Outcome of an SDK call: failures come back as values, so callers never need to catch. Not sealed:
 * callers branch on Success and Error and leave Loading to an else or to nothing.
 */
abstract class KusResult<out T> {
    data class Success<out T>(val data: T) : KusResult<T>()
    data class Error(val exception: Exception) : KusResult<Nothing>()
    object Loading : KusResult<Nothing>()

    /**
     * Null for Error and Loading, so null alone cannot tell a failure from a Success carrying null
     * data.
     */
    val dataOrNull: T?
        get() = (this as? Success)?.data
}
