/*
 * Defines the registration request body and the mapping that builds it field for field from a
 * domain UserRegister.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep
import com.talvelin.domain.model.UserRegister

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

/**
 * Named arguments keep each field matched even if the constructor's parameter order changes.
 */
@Keep
fun UserRegister.toData(): UserRegisterRequest {
  /**
   * The domain provider value fills providerType, and the password is passed through as given.
   */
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
    providerType = provider
  )
}
