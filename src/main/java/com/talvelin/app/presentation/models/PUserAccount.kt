package com.talvelin.app.presentation.models

/**
 * Plain holder with no checks; dateOfBirth is kept as a raw Long.
 */
data class PUserAccount(
    val firstName: String,
    val lastName: String,
    val email: String,
    val gender: PUserGender,
    val genderSelfIdentify: String?,
    val dateOfBirth: Long,
    val postalCode: String,
    val role: String,
    val status: PUserStatus,
    val credits: Int,
)
