package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

/**
 * User Register Request
 */
@Keep
data class UserRegisterRequest(
	val firstName: String,
	val lastName: String,
	val gender: String,
	val email: String,
	val genderSelfIdentify: String,
	val dateOfBirth: Long,
	val password: String,
	val postalCode: String,
	val street: String,
	val street2: String,
	val city: String,
	val state: String,
	val providerType: String,
)
