package com.talvelin.app.presentation.models

import com.talvelin.domain.model.UserAccount

/**
 * Gender text matching no description becomes PREFER_NOT_TO_ANSWER, and status maps one-to-one.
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
