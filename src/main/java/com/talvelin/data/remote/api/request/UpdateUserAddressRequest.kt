package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

/**
 * UpdateUserAddressRequest
 */
@Keep
data class UpdateUserAddressRequest(
	val street: String,
	val street2: String,
	val city: String,
	val state: String,
	val postalCode: String,
)
