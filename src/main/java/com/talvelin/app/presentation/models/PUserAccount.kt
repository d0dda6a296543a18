/*
 * Defines the presentation model of a user account and builds it from the domain account, copying
 * fields directly except gender and status, which are converted.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.UserAccount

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

/**
 * Gender is resolved by name through PUserGender.getByName, while status uses its own
 * toPresentation mapping.
 */
fun UserAccount.toPresentation(): PUserAccount {
    return PUserAccount(
        firstName = firstName,
        lastName = lastName,
        email = email,
        gender = PUserGender.getByName(this.gender),
        genderSelfIdentify = genderSelfIdentify,
        dateOfBirth = dateOfBirth,
        postalCode = postalCode,
        role = role,
        status = status.toPresentation(),
        credits = credits
    )
}
