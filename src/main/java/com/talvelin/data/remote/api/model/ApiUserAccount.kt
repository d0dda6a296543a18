/*
 * Carries a user account from the API and converts it to the domain UserAccount. It fills defaults
 * for a missing gender or birth date and passes linked accounts through unchanged.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.LinkedAccountDetails
import com.talvelin.domain.model.UserAccount

@Keep
data class ApiUserAccount(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val gender: String?,
    val genderSelfIdentify: String?,
    val dateOfBirth: Long?,
    val postalCode: String,
    val role: String,
    val status: ApiUserStatus,
    val credits: Int,
    val hasPreActiveCard: Boolean,
    val isActiveCardVirtual: Boolean,
    val linkAccountResponse: List<LinkedAccountDetails>?
) {

    fun toDomain() = UserAccount(
        id = id,
        firstName = firstName,
        lastName = lastName,
        email = email,
        gender = gender.takeIf { !it.isNullOrEmpty() } ?: DEFAULT_GENDER_DESC,
        genderSelfIdentify = genderSelfIdentify,
        dateOfBirth = dateOfBirth.takeIf { it != null && it != 0L } ?: System.currentTimeMillis(),
        postalCode = postalCode,
        role = role,
        status = status.toDomain(),
        credits = credits,
        hasPreActiveCard = hasPreActiveCard,
        isActiveCardVirtual = isActiveCardVirtual,
        linkAccountResponse = linkAccountResponse
    )

    private companion object {
        private const val DEFAULT_GENDER_DESC = "Prefer not to answer"
    }
}
