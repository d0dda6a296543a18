/*
 * Groups editable profile fields; every property is a mutable, non-null var.
 */
package com.talvelin.domain.model

data class UpdateUser(
    var dateOfBirth: Long, var gender: String, var genderSelfIdentify: String,
    var email:String, var firstName: String, var lastName: String
)
