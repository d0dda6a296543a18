package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import yr.p_2
import yr.r_2

/**
 * With out T, an ApiAkimboResponse<Sub> can be used where an ApiAkimboResponse<Super> is expected.
 */
@r_2(generateAdapter = true)
@Keep
data class ApiAkimboResponse<out T>(
    @p_2(name = "Success") val success: Boolean,
    @p_2(name = "ErrorCode") val errorCode: Long,
    @p_2(name = "ErrorMessage") val errorMessage: String,
    @p_2(name = "VendorErrorCode") val vendorErrorCode: String,
    @p_2(name = "VendorErrorMessage") val vendorErrorMessage: String,
    @p_2(name = "Data") val data: T
)
