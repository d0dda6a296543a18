/*
 * Holds one user's profile, status, credit count, card flags and linked account details as an
 * immutable value.
 */
package com.talvelin.domain.model

import com.talvelin.domain.model.user.UserStatus

/**
 * Data class equality and copy cover every field; linkAccountResponse and genderSelfIdentify may
 * be null.
 */
data class UserAccount(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val gender: String,
    val genderSelfIdentify: String?,
    val dateOfBirth: Long,
    val postalCode: String,
    val role: String,
    val status: UserStatus,
    val credits: Int,
    val hasPreActiveCard: Boolean,
    val isActiveCardVirtual: Boolean,
    val linkAccountResponse: List<LinkedAccountDetails>?
)
