/*
 * Collects registration fields as nullable, mutable values that can be filled in gradually, then
 * converts them into a UserRegister.
 */
package com.talvelin.domain.model

data class UserForRegister(
    var firstName: String? = null,
    var lastName: String? = null,
    var gender: String? = null,
    var specifyGender: String? = null,
    var email: String? = null,
    var signUpCode: String? = null,
    var dateOfBirth: Long? = null,
    var password: String? = null,
    var postalCode: String? = null,
    var street: String? = null,
    var street2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var providerType: String? = null
) {
    /**
     * Arguments are positional, so they must follow UserRegister's constructor order;
     * specifyGender fills genderSelfIdentify. Null strings become empty, a null dateOfBirth
     * becomes 0, and signUpCode is dropped.
     */
    fun toRequest(): UserRegister {
        return UserRegister(
            firstName ?: "",
            lastName ?: "",
            gender ?: "",
            email ?: "",
            specifyGender ?: "",
            dateOfBirth ?: 0,
            password ?: "",
            postalCode ?: "",
            street ?: "",
            street2 ?: "",
            city ?: "",
            state ?: "",
            providerType ?: ""
        )
    }
}
