package com.talvelin.data.remote.api.request

import androidx.annotation.Keep
import com.talvelin.domain.model.UserRegister

/**
 * Every field is passed by name, so reordering the request constructor's parameters cannot
 * misassign values.
 */
@Keep
fun UserRegister.toData(): UserRegisterRequest {
  return UserRegisterRequest(
    firstName = firstName,
    lastName = lastName,
    gender = gender,
    email = email,
    genderSelfIdentify = genderSelfIdentify,
    dateOfBirth = dateOfBirth,
    password = password,
    postalCode = postalCode,
    street = street,
    street2 = street2,
    city = city,
    state = state,
    provider = provider
  )
}
