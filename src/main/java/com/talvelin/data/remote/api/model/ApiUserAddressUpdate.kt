/*
 * Holds the id the API returns for an address update.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

@Keep
data class ApiUserAddressUpdate(
    val id: String
)
