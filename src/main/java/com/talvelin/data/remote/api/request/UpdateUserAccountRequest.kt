package com.talvelin.data.remote.api.request

/**
 * UpdateUserAccountRequest
 */
data class UpdateUserAccountRequest(
	val dateOfBirth: Long,
	val gender: String,
	val genderSelfIdentify: String,
	val email: String,
	val firstName: String,
	val lastName: String,
)
