/*
 * Registration data with every field non-null, as built by UserForRegister.toRequest with defaults
 * for missing values.
 */
package com.talvelin.domain.model

data class UserRegister(
    var firstName: String,
    var lastName: String,
    var gender: String,
    var email: String,
    var genderSelfIdentify: String,
    var dateOfBirth: Long,
    var password: String,
    var postalCode: String,
    var street: String,
    var street2: String,
    var city: String,
    var state: String,
    var provider: String
)
